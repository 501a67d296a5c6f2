/*
 * Looks for signs of runtime instrumentation in the current process: library names in its memory
 * maps, instrumentation thread names among its tasks, and Xposed in the call stack or the system
 * class loader. A hit logs a detection event, plus a blocked event when shouldBlock is set, and
 * then reaches CrashHelper.crashIfNeeded. The SELinux property check runs on every call, between
 * those steps. Each probe swallows its own errors and reports nothing found.
 */
package com.brisario.mobileprotect.protection

import android.content.Context
import android.os.Process
import com.brisario.mobileprotect.MobileProtectConfig
import com.brisario.mobileprotect.model.CallbackEvent
import com.brisario.mobileprotect.model.SdkEvent
import com.brisario.mobileprotect.readProp
import java.io.File
import kotlin.reflect.jvm.isAccessible

object TamperProtection: ProtectionItem() {
    override val protectionItem = MobileProtectConfig.TAMPER_DETECTION

    fun protectFromTampering(appContext: Context) {
        // The || chain short-circuits, so later probes are skipped once one of them finds
        // something.
        val detected =
            findTamperingInProcessMaps() ||
            findTamperingInProcessTasks() ||
            isXposedInStack()

        if (detected) {
            SdkEvent.logNewEvent("TAMPERING_ATTEMPT_DETECTED", null, appContext, CallbackEvent.TAMPER_DETECTION)
            if (shouldBlock) SdkEvent.logNewEvent("TAMPERING_ATTEMPT_BLOCKED", null, appContext, CallbackEvent.TAMPER_DETECTION)
        }
        
        // Check SELinux status 
        readSeLinuxStatus(appContext)

        // The SELinux status has already been read above, so its event is logged before
        // crashIfNeeded runs.
        if (detected) {
            CrashHelper.crashIfNeeded(protectionItem, shouldBlock)
        }
    }

    private fun readSeLinuxStatus(appContext: Context) {
        val seLinuxStatus = "ro.build.selinux".readProp()
        // Only the exact string "0" counts as disabled; any other value logs nothing.
        if (seLinuxStatus == "0") {
            SdkEvent.logNewEvent("SELINUX_DISABLED", null, appContext, CallbackEvent.SELINUX_DISABLED)
        }
    }

    private fun findTamperingInProcessTasks(): Boolean {
        val badTasks = listOf("gum-js-loop", "gmain")
        // Builds the case-insensitive pattern (?i)gum-js-loop|gmain, which is matched anywhere in
        // each thread's comm name.
        val badTasksPattern = "(?i)" + badTasks.joinToString("|")

        return try {
            val tasks = File("/proc/${Process.myPid()}/task").list()?.
                                        filter { it.last().isDigit() } ?: listOf()
            var found = false
            for (task in tasks) {
                val taskCommPath = File("/proc/${Process.myPid()}/task/$task/comm")
                if (taskCommPath.exists() && badTasksPattern.toRegex().containsMatchIn(taskCommPath.readText())) {
                    found = true
                    break
                }
            }
            found
        } catch (_: Throwable) {
            false
        }
    }

    private fun isXposedInStack(): Boolean {
        val stackTraces = Thread.currentThread().stackTrace
        val xposedEntry =
            stackTraces.find { it.className.contains("de.robv.android.xposed.XposedBridge") }
        val isAllowlistedXposed =
            xposedEntry != null && stackTraces.any { it.className.contains("com.brisario.android.xposed") }
        // An XposedBridge frame alongside an allowlisted frame returns false at once and skips the
        // class-loader check as well.
        if (isAllowlistedXposed) return false
        val isCheckingForXposed = !isAllowlistedXposed && xposedEntry != null
        val isXposedInClassLoader =
            findLoadedClassReflect(ClassLoader.getSystemClassLoader(), "de.robv.android.xposed.XposedBridge") != null
        return isCheckingForXposed || isXposedInClassLoader
    }

    private fun findTamperingInProcessMaps(): Boolean {
        val mapsPath = "/proc/${Process.myPid()}/maps"
        val mapsFile = File(mapsPath)
        return try {
            // Reads the whole maps file; matching ignores case, so a line naming XPOSEDBRIDGE.JAR
            // also counts.
            val mapsLines = mapsFile.useLines { it.toList() }
            mapsLines.any { it.contains("XposedBridge.jar", ignoreCase = true) ||
                    it.contains("frida-agent", ignoreCase = true) }
        } catch (_: Throwable) {
            false
        }
    }

    private fun findLoadedClassReflect(classLoader: ClassLoader, vararg args: Any?): Any? {
        return try {
            // The member is found by name on the loader's runtime class and made accessible before
            // the call. If no such member exists, the result is null, and any reflection failure
            // also yields null, which isXposedInStack treats as the class not being loaded.
            val method = classLoader::class.members.firstOrNull { it.name == "findLoadedClass" }
            method?.isAccessible = true
            method?.call(classLoader, *args)
        } catch (_: Throwable) {
            null
        }
    }
}
