/*
 * Each test reinitialises the SDK from the app's XML configuration and records what its callbacks
 * receive in heard. The tests wait for root detection, which they expect that configuration to
 * produce. The After method removes both callbacks and turns dry-run mode off so that no test
 * leaks a callback into the next.
 */
package com.brisario.mobileprotect

import com.brisario.mobileprotect.protection.CrashHelper
import com.zenmebex.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    /**
     * Callbacks may add entries from SDK threads while the test thread reads, hence the
     * copy-on-write list.
     */
    private val heard = CopyOnWriteArrayList<String>()
    private val callback: suspend (String) -> Unit = { heard.add(it) }

    private fun restart() = MobileProtect.init(app, R.xml.mobileprotect_config)

    /** What the callbacks heard once the SDK's 1 s wait for an activity is over. */
    private fun heardAfterAWhile(): List<String> {
        val end = System.currentTimeMillis() + 1500
        // 1500 ms leaves half a second beyond that wait before the list is copied.
        waitUntil("a while") { System.currentTimeMillis() > end }
        return heard.toList()
    }

    @After
    fun reset() {
        MobileProtect.resetEventsCallback()
        // An empty callback set with enableDryRunMode false turns dry-run mode off before the
        // protection callback is removed.
        MobileProtect.setProtectionCallback(callback = {}, enableDryRunMode = false)
        MobileProtect.resetProtectionCallback()
    }

    @Test
    fun eventsCallbackHearsDetectionsUntilReset() {
        MobileProtect.setEventsCallback(callback, executeOnMainThread = false)
        restart()
        waitUntil("events callback") { heard.contains(MobileProtectConfig.ROOT_DETECTION) }
        MobileProtect.resetEventsCallback()
        // Clearing after the reset means anything heard from here on comes only from the second
        // init.
        heard.clear()
        restart()
        assertEquals(emptyList<String>(), heardAfterAWhile())
    }

    @Test
    fun protectionCallbackRunsOnTheMainThreadInDryRunMode() {
        var onMain = false
        MobileProtect.setProtectionCallback({
            // This records the thread of the latest call; the assertion below needs it to be the
            // main thread.
            onMain = android.os.Looper.myLooper() == android.os.Looper.getMainLooper()
            heard.add(it)
        }, enableDryRunMode = true)
        restart()
        waitUntil("protection callback") { heard.contains(MobileProtectConfig.ROOT_DETECTION) }
        assertTrue(onMain)
        assertTrue(CrashHelper.dryRun)
    }

    @Test
    fun protectionCallbackIsNotCalledInReportMode() {
        MobileProtect.setProtectionCallback(callback)
        restart()
        // Without dry-run mode the detection is still stored as an event, yet the callback hears
        // nothing.
        assertTrue(eventTypes().contains("ROOT_DETECTED"))
        assertEquals(emptyList<String>(), heardAfterAWhile())
    }
}
