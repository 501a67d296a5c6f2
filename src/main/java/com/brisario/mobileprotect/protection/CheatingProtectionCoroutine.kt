/*
 * Runs a single scan for cheat engines. It logs a detection event for each engine found and, when
 * blocking is enabled, a blocked event for that engine as well. Once all events are logged, it
 * calls CrashHelper, but only if at least one engine was found.
 */
package com.brisario.mobileprotect.protection

import android.content.Context

import com.brisario.mobileprotect.model.EventContext
import com.brisario.mobileprotect.model.SdkEvent

 internal suspend fun protectFromCheatingCoroutine(
    appContext: Context
) {
    val cheatEngines = CheatingProtection.lookForCheatEngines(
        appContext
    )

    cheatEngines.forEach {
        SdkEvent.logNewEvent(
            "CHEATING_ATTEMPT_DETECTED",
            EventContext(
                mapOf(
                    "cheat_engine" to it.name
                )
            ),
            appContext
        )
        // Each engine gets its own blocked event, so finding three engines with blocking on logs
        // six events.
        if (CheatingProtection.shouldBlock) {
            SdkEvent.logNewEvent(
                "CHEATING_ATTEMPT_BLOCKED",
                EventContext(
                    mapOf(
                        "cheat_engine" to it.name
                    )
                ),
                appContext
            )
        }
    }
    // With no engines found, CrashHelper is never called.
    if (cheatEngines.isNotEmpty()) {
        CrashHelper.crashIfNeeded(CheatingProtection.protectionItem, CheatingProtection.shouldBlock)
    }
}
