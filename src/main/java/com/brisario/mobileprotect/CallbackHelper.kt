/*
 * Passes an event name to a suspending callback once an activity exists or one second has passed.
 * The CallbackEvent overload forwards its eventName to the String overload. That overload skips
 * the no-op placeholder and launches a coroutine on IO that waits on CrashHelper.hasActivity. It
 * then runs the callback on the main or IO dispatcher and logs an error if the wait timed out.
 */
package com.brisario.mobileprotect

import android.util.Log
import com.brisario.mobileprotect.model.CallbackEvent
import com.brisario.mobileprotect.protection.CrashHelper
import com.brisario.mobileprotect.protection.EMPTY_SUSPENDABLE_CALLBACK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object CallbackHelper {
    internal fun executeCallbackAfterActivityWithTimeout(reason: CallbackEvent, cb: suspend (String) -> Unit, invokeCallbackOnMainThread: Boolean) {
        executeCallbackAfterActivityWithTimeout(reason.eventName, cb, invokeCallbackOnMainThread)
    }

    fun executeCallbackAfterActivityWithTimeout(reason: String, cb: suspend (String) -> Unit, invokeCallbackOnMainThread: Boolean) {
        // A callback equal to the placeholder means none was set, so no coroutine is started.
        if (cb == EMPTY_SUSPENDABLE_CALLBACK) {
            return
        }
        // Each call builds its own scope, which is not kept anywhere.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {

            // Wait up to one second for an activity; the callback runs either way
            val result = withTimeoutOrNull(1000) {
                CrashHelper.hasActivity.await()
            }
            val dispatcher = if (invokeCallbackOnMainThread) {
                Dispatchers.Main
            } else {
                Dispatchers.IO
            }
            withContext(dispatcher) {
                cb.invoke(reason)
            }
            if (result == null) {
                Log.e("MP_ANDROID", "Timed out waiting for activity")
            }
        }
    }

}
