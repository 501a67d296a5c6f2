package com.brisario.mobileprotect.statuschecks

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import com.brisario.mobileprotect.executeSimpleCommand
import com.brisario.mobileprotect.model.CallbackEvent
import com.brisario.mobileprotect.model.SdkEvent
import com.brisario.mobileprotect.readProp
import java.io.File

/**
 * Every check here only reports through SdkEvent.logNewEvent; none of them throws or stops the
 * app.
 */
object IntegrityChecks {

    /**
     * Any listed path that exists counts as root; the list repeats "/data/local/su", which only
     * costs one extra lookup.
     */
    private val rootPaths = arrayOf(
        "/cache/su",
        "/dev/su",
        "/data/su",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/data/local/su",
        "/sbin/su",
        "/system/app/Superuser.apk",
        "/system/bin/su",
        "/system/bin/failsafe/su",
        "/system/usr/we-need-root/su",
        "/system/sd/xbin/su",
        "/system/xbin/su",
        // If you were to create a symlink to SU, then this would probably work
        "/su/bin/su"
    )

    /**
     * Perform status check that wouldn't prevent the app to work:
     * - Root detection
     * - Emulator check
     */
    @JvmStatic
    fun initialize(hostApplication: Application) {
        // The root check runs before the emulator check, and each reports on its own, so both
        // events can fire.
        performRootStatusCheck(hostApplication)
        EmulatorCheck.performEmulatorCheck(hostApplication)
    }

    /**
     * Status checks that could cause the app to break:
     * - Unlocked bootloader check
     */
    @JvmStatic
    fun checkUnlockedBootloader(hostApplication: Application) {
        // Either prop alone is enough: "1" for ro.debuggable or "0" for ro.secure.
        if (readProp("ro.debuggable") == "1" || readProp("ro.secure") == "0") {
            SdkEvent.logNewEvent("UNLOCKED_BOOTLOADER_DETECTED", null, hostApplication,
                CallbackEvent.UNLOCKED_BOOTLOADER_DETECTED)
        }
    }

    private fun performRootStatusCheck(hostApplication: Application) {
        if (isRoot()) {
            SdkEvent.logNewEvent("ROOT_DETECTED", null, hostApplication,
                CallbackEvent.ROOT_DETECTED)
        }

        // Checked even when isRoot() was true, so a rooted device can log both ROOT_DETECTED and
        // RUNNING_AS_ROOT.
        if (isRunningAsRoot()) {
            SdkEvent.logNewEvent("RUNNING_AS_ROOT", null, hostApplication,
                CallbackEvent.RUNNING_AS_ROOT)
        }
    }

    fun isRoot(): Boolean {
        // If we have an "su" binary on disk, the device is certainly rooted
        if (hasSuperUserBinary()) {
            return true
        }

        // If the mounts file says otherwise
        if (findRootInMounts()) {
            return true
        }

        // If SU is in the path defined by the manufacturer
        if (executeSimpleCommand("which", "su").isNotBlank()) {
            return true
        }

        // Fallback check that can cause false positives on modern devices where the ro.debuggable prop can be set to 1
        // ex: debug version of the OnePlus 6T
        val isDebuggableProperty = readProp("ro.debuggable") == "1"
        // Only prefix matches on the two listed models are exempt, so "ONEPLUS A6013 X" is exempt
        // too.
        return isDebuggableProperty && !isDeviceOnePlus6T()
    }

    private fun isDeviceOnePlus6T(): Boolean {
        val onePlus6TModels = listOf("ONEPLUS A6010", "ONEPLUS A6013")
        return onePlus6TModels.any {
            Build.MODEL.startsWith(it)
        }
    }

    private fun isRunningAsRoot(): Boolean {
        return try {
            // Any non-blank output from running su counts as root; a missing binary or a denied
            // call throws and gives false.
            executeSimpleCommand("/system/bin/su", "-c", "cd / && ls").isNotBlank()
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    private fun findRootInMounts(): Boolean {
        return try {
            // if the grep request match, it means that the Magisk root hiding feature is in-effect
            // ex: "MagiskSU     /sbin        tmpfs /system_root/sbin        ro,seclabel,relatime,mode=755        0 0"

            executeSimpleCommand("cat", "/proc/${Process.myPid()}/mounts").contains(".magisk/block/system_root", true)
        } catch (e: Throwable) {
            false
        }
    }

    private fun hasSuperUserBinary(): Boolean {
        for (path in rootPaths) {
            try {
                // An error on one path is logged and skipped, so the remaining paths are still
                // checked.
                if (File(path).exists()) {
                    return true
                }
            } catch (ex: Exception) {
                Log.d("MP_ANDROID", ex.message ?: "")
            }
        }
        return false
    }
}
