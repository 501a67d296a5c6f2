/*
 * Decides from build properties and two app-data folders whether the app runs in an emulator. If
 * it does, it logs a detection event, logs a block event when shouldBlock is set, and passes
 * shouldBlock to CrashHelper. When nothing matches, no event is logged and CrashHelper is not
 * called.
 */
package com.brisario.mobileprotect.statuschecks

import android.app.Application
import android.os.Build
import com.brisario.mobileprotect.MobileProtectConfig
import com.brisario.mobileprotect.model.CallbackEvent
import com.brisario.mobileprotect.model.SdkEvent
import com.brisario.mobileprotect.protection.CrashHelper
import com.brisario.mobileprotect.protection.ProtectionItem
import java.io.File
import kotlin.jvm.JvmStatic

object EmulatorCheck : ProtectionItem() {
    override val protectionItem = MobileProtectConfig.EMULATOR_PROTECTION

    @JvmStatic
    fun performEmulatorCheck(hostApplication: Application) {
        if (isEmulator()) {
            SdkEvent.logNewEvent("EMULATOR_DETECTED", null, hostApplication, CallbackEvent.EMULATOR_PROTECTION)
            if (shouldBlock) {
                SdkEvent.logNewEvent("EMULATOR_BLOCKED", null, hostApplication, CallbackEvent.EMULATOR_PROTECTION)
            }
            // Reached after every detection, whether blocked or not.
            CrashHelper.crashIfNeeded(protectionItem, shouldBlock)
        }
    }

    private fun isEmulator(): Boolean {
        // Any single match returns true. The tests short-circuit in order, so the two folder
        // lookups run only when no build field matched. Comparisons are case-sensitive except for
        // the fields lowercased before the droid4x and nox tests. For example, BRAND generic_x86
        // with DEVICE generic_x86 matches the first pair and returns true at once, while BRAND
        // generic alone needs another field to match.
        return ((Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.PRODUCT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.PRODUCT.contains("simulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("sdk_gphone64_arm64")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("vbox86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.MODEL.lowercase().contains("droid4x")
                || Build.BOARD.lowercase().contains("nox")
                || Build.BOOTLOADER.lowercase().contains("nox")
                || Build.HARDWARE.lowercase().contains("nox")
                || Build.PRODUCT.lowercase().contains("nox")
                || Build.SERIAL.lowercase().contains("nox")
                || (Build.BRAND.contains("google") && Build.MANUFACTURER.contains("unknown"))
                || File("/storage/emulated/0/Android/data/com.bluestacks.settings").exists()
                || File("/storage/emulated/0/Android/data/com.bluestacks.home").exists())
    }
}
