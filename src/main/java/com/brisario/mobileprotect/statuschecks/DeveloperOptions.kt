/*
 * Reads two global settings and logs a callback event for each one set to 1: USB debugging first,
 * then developer options.
 */
package com.brisario.mobileprotect.statuschecks

import android.content.Context
import android.provider.Settings
import com.brisario.mobileprotect.model.CallbackEvent
import com.brisario.mobileprotect.model.SdkEvent

object DeveloperOptions {

    fun runChecks(context: Context) {
        checkIfAdbIsEnabled(context)
        checkIfDevOptionsEnabled(context)
    }


    private fun checkIfAdbIsEnabled(context: Context) {
        // A missing setting falls back to 0 and is treated as off.
        val adbEnabled = Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0)
        if (adbEnabled == 1) {
            SdkEvent.logNewEvent("USB_DEBUGGING_ON", null, context, CallbackEvent.USB_DEBUGGING_ON)
        }
    }

    private fun checkIfDevOptionsEnabled(context: Context) {
        val devOptions = Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
            0
        )
        // Only exactly 1 counts as enabled; any other value logs nothing.
        if (devOptions == 1) {
            SdkEvent.logNewEvent("DEVELOPER_OPTIONS_ON", null, context, CallbackEvent.DEVELOPER_OPTIONS_ON)
        }
    }
}
