/*
 * Checks for root once per call. When IntegrityChecks.isRoot reports it, ROOT_BLOCKED is logged
 * only if shouldBlock is set, and CrashHelper.crashIfNeeded is then called with that flag either
 * way.
 */
package com.brisario.mobileprotect.protection

import android.app.Application
import com.brisario.mobileprotect.MobileProtectConfig
import com.brisario.mobileprotect.model.SdkEvent
import com.brisario.mobileprotect.statuschecks.IntegrityChecks

object RootProtection: ProtectionItem() {
    override val protectionItem = MobileProtectConfig.ROOT_DETECTION

    fun protectFromRoot(appContext: Application) {
        if (IntegrityChecks.isRoot()) {
            if (shouldBlock) {
                SdkEvent.logNewEvent("ROOT_BLOCKED", null, appContext)
            }
            CrashHelper.crashIfNeeded(protectionItem, shouldBlock)
        }
    }
}
