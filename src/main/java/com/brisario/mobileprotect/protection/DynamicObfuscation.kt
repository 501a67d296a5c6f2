/*
 * Bridges a native protection library into the SDK. initialize stores the application, loads the
 * library and starts it with the inherited shouldBlock flag, and the native side then reports
 * detections through onNativeMessage. Each tampering report is logged as an SdkEvent and then
 * passed unchanged to any NativeCallback registered with setNativeCallback.
 */
package com.brisario.mobileprotect.protection

import android.app.Application
import android.util.Log
import com.brisario.mobileprotect.MobileProtectConfig
import com.brisario.mobileprotect.model.SdkEvent
import kotlin.jvm.JvmStatic

object DynamicObfuscation: ProtectionItem() {
    override val protectionItem: String = MobileProtectConfig.DYNAMIC_OBFUSCATION
    private var nativeCallback: NativeCallback? = null
    /**
     * Set by initialize; until then, events from native code are logged with a null context.
     */
    private var appContext: Application? = null
    fun setNativeCallback(callback: NativeCallback?) {
        nativeCallback = callback
    }

    enum class DetectionEvent(val value: Int) {
        CHECK_IN(0),
        CODE_INTEGRITY_VIOLATION(1),
        ART_HOOK_DETECTED(2),
        FRIDA_TRACE_DETECTED(3);

        companion object {
            /**
             * Unknown codes throw, so onNativeMessage stops before logging or forwarding; for
             * example, 7 raises IllegalArgumentException.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown DetectionEvent value: $value")
        }
    }


    // Called from the native library
    @JvmStatic
    private  fun onNativeMessage(eventType: Int, message: String) {
        // CHECK_IN falls to the empty branch, so it is forwarded but not logged.
        when (DetectionEvent.fromInt(eventType)) {
            DetectionEvent.CODE_INTEGRITY_VIOLATION -> {
                SdkEvent.logNewEvent("TAMPERING_ATTEMPT_DETECTED", null, appContext)
            }
            DetectionEvent.ART_HOOK_DETECTED -> {
                SdkEvent.logNewEvent("TAMPERING_ATTEMPT_DETECTED", null, appContext)
            }
            DetectionEvent.FRIDA_TRACE_DETECTED -> {
                SdkEvent.logNewEvent("TAMPERING_ATTEMPT_DETECTED", null, appContext)
            }
            else -> {}
        }

        nativeCallback?.onNativeMessage(eventType, message)
    }

    fun initialize(appContext: Application, mpConfig: MobileProtectConfig) {
        this.appContext = appContext
        val config = mpConfig.getIndividualConfigMap()[MobileProtectConfig.DYNAMIC_OBFUSCATION]
        if (config != null && config.isEnabled) {
            try {
                // The library must be loaded before the external nativeInitialize call. A missing
                // library raises UnsatisfiedLinkError, which the Throwable catch absorbs, so
                // startup continues without native protection.
                System.loadLibrary("MobileProtect")
                nativeInitialize(shouldBlock)
            } catch (e: Throwable) {
                e.printStackTrace()
                Log.e("MP_ANDROID", "Failed to initialize native MP library")
            }
        }
    }

    private external fun nativeInitialize(shouldBlock: Boolean)
}
