package com.brisario.mobileprotect.protection

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Debug
import com.brisario.mobileprotect.MobileProtectConfig
import com.brisario.mobileprotect.model.CallbackEvent
import com.brisario.mobileprotect.model.SdkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DebuggerProtection : ProtectionItem() {

  /*
  TAG used to identify the driver while calling the crashHelper
   */
  override val protectionItem: String = MobileProtectConfig.DEBUGGER_PROTECTION

  /**
   * Polls Debug.isDebuggerConnected every 500 milliseconds on a background thread.
   * The detection is logged once, and goes through the crash helper once.
   */
  fun protectFromDebug(appContext: Application) {
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
      // Local to this loop, so the detection is reported at most once per call of
      // protectFromDebug.
      var alreadyDebugged = false
      while (true) {
        if (Debug.isDebuggerConnected()) {
          if (!alreadyDebugged) {
            SdkEvent.logNewEvent("DEBUGGING_ATTEMPT_DETECTED", null, appContext, CallbackEvent.DEBUGGER_PROTECTION)
            alreadyDebugged = true
            // The blocked event and the crash helper follow the detection once, not every poll.
            if (shouldBlock) {
              SdkEvent.logNewEvent("DEBUGGING_ATTEMPT_BLOCKED", null, appContext, CallbackEvent.DEBUGGER_PROTECTION)
            }
            CrashHelper.crashIfNeeded(protectionItem, shouldBlock)
          }
        }
        delay(500)
      }
    }
  }

  /**
   * Checks whether the application is debuggable (android:debuggable in the manifest)
   * and logs an event if it is.
   */
  fun checkDebugEnabledApk(appContext: Application): Boolean {
    // Infix "and" binds tighter than "!=", so this tests whether FLAG_DEBUGGABLE is set in the
    // flags.
    val isDebugEnabledApk = 0 != appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    if (isDebugEnabledApk) {
      SdkEvent.logNewEvent("DEBUG_ENABLED_APK", null, appContext, CallbackEvent.DEBUG_ENABLED_APK)
    }
    return isDebugEnabledApk
  }
}
