/*
 * Runs the device checks that MobileProtect performs at init and asserts on the event types stored
 * in its database. Most tests first confirm that an event is absent after the app's own start.
 * They then change one device property through Robolectric shadows or Settings, call restart and
 * expect the matching event. Checks that report in the background are awaited with waitUntil
 * instead of being asserted right after restart.
 */
package com.brisario.mobileprotect

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.zenmebex.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowSystemProperties

/** Each check as the app's start runs it (MobileProtect.init with the app's XML config). */
@RunWith(RobolectricTestRunner::class)
class ProtectionChecksTest {
    /**
     * Calls init again with the same XML config, so every configured check runs once more against
     * the changed environment.
     */
    private fun restart() = MobileProtect.init(app, R.xml.mobileprotect_config)

    @Test
    fun rootIsFoundThroughSuOnThePathButNotRunningAsRoot() {
        // the app's start has run: `which su` finds su on this machine, /system/bin/su is absent
        assertTrue(eventTypes().contains("ROOT_DETECTED"))
        assertFalse(eventTypes().contains("RUNNING_AS_ROOT"))
        // report mode: no block event
        assertFalse(eventTypes().contains("ROOT_BLOCKED"))
    }

    @Test
    fun debuggableApkIsReported() {
        assertFalse(eventTypes().contains("DEBUG_ENABLED_APK"))
        // Sets the debuggable bit with a bitwise or, keeping the other flags already present.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        restart()
        assertTrue(eventTypes().contains("DEBUG_ENABLED_APK"))
    }

    @Test
    fun tamperingThreadAndDisabledSeLinuxAreReported() {
        assertFalse(eventTypes().contains("TAMPERING_ATTEMPT_DETECTED"))
        // Makes the reported pid this JVM's own, so that the check sees the threads of this
        // process, the one started below included.
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt())
        // An ro.build.selinux value of 0 is expected to produce SELINUX_DISABLED.
        ShadowSystemProperties.override("ro.build.selinux", "0")
        val lock = Object()
        // A thread with this name stays alive while restart runs, waiting on lock for at most five
        // seconds; the test expects it to trigger the tampering event.
        val agent = Thread({ synchronized(lock) { lock.wait(5000) } }, "gum-js-loop")
        agent.start()
        try {
            // Gives the new thread time to start and enter its wait before the checks run.
            Thread.sleep(100)
            restart()
        } finally {
            // Wakes the thread in every case, so it ends at once instead of after its five-second
            // wait.
            synchronized(lock) { lock.notifyAll() }
        }
        assertTrue(eventTypes().contains("TAMPERING_ATTEMPT_DETECTED"))
        assertTrue(eventTypes().contains("SELINUX_DISABLED"))
    }

    @Test
    fun installedCheatToolIsReportedByName() {
        // Installs a package whose name the check maps to a tool name; the event's context must
        // hold exactly that name under cheat_engine.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "cc.madkite.freedom" })
        restart()
        // This check reports in the background, so the test polls instead of asserting right after
        // restart.
        waitUntil("cheating event") { eventTypes().contains("CHEATING_ATTEMPT_DETECTED") }
        val event = storedEvents().single { it.eventType == "CHEATING_ATTEMPT_DETECTED" }
        assertEquals(mapOf("cheat_engine" to "FreedomAPK"), event.eventContext!!.context)
    }

    @Test
    fun vpnIsReportedOnceTheActiveNetworkUsesIt() {
        // The network state cannot be read without this permission, so the VPN check needs it
        // before restart.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        restart()
        // Waits 600 ms so that the check has seen the active network without a VPN transport,
        // which must not produce an event.
        Thread.sleep(600)
        assertFalse(eventTypes().contains("VPN_DETECTED"))
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // Gives the active network capabilities that include TRANSPORT_VPN. The check has to
        // notice this change after init, so the test polls for the event.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, vpn)
        waitUntil("VPN event") { eventTypes().contains("VPN_DETECTED") }
    }

    @Test
    fun emulatorBuildIsReported() {
        assertFalse(eventTypes().contains("EMULATOR_DETECTED"))
        // A product name of the SDK's phone system image is expected to mark the device as an
        // emulator.
        ShadowBuild.setProduct("sdk_gphone64_arm64")
        restart()
        assertTrue(eventTypes().contains("EMULATOR_DETECTED"))
    }

    @Test
    fun bootloaderUsbDebuggingAndDeveloperOptionsAreReported() {
        val before = eventTypes()
        listOf("UNLOCKED_BOOTLOADER_DETECTED", "USB_DEBUGGING_ON", "DEVELOPER_OPTIONS_ON").forEach {
            assertFalse(before.contains(it))
        }
        // ro.secure 0, ADB_ENABLED 1 and DEVELOPMENT_SETTINGS_ENABLED 1 are set together, and all
        // three events must appear after a single restart.
        ShadowSystemProperties.override("ro.secure", "0")
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        restart()
        assertTrue(eventTypes().containsAll(listOf("UNLOCKED_BOOTLOADER_DETECTED", "USB_DEBUGGING_ON", "DEVELOPER_OPTIONS_ON")))
    }
}
