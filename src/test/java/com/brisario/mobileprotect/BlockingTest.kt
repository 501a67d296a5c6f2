package com.brisario.mobileprotect

import com.brisario.mobileprotect.protection.CrashHelper
import com.brisario.mobileprotect.protection.RootProtection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs in a JVM of its own (pom: surefire execution "blocking"): it holds CrashHelper's mutex for
 * good, so the step that would close the app is never reached.
 */
@RunWith(RobolectricTestRunner::class)
class BlockingTest {
    @Test
    fun enabledProtectionLogsItsBlockEvent() {
        // Locked before init, so the block path waits on the mutex from the start. It is never
        // unlocked.
        runBlocking { CrashHelper.mutex.lock() }
        val heard = CopyOnWriteArrayList<String>()
        MobileProtect.setProtectionCallback({ heard.add(it) })
        MobileProtect.init(app, mobileProtectConfiguration { rootDetection { isEnabled = true } })
        assertTrue(RootProtection.shouldBlock)
        assertTrue(eventTypes().containsAll(listOf("ROOT_DETECTED", "ROOT_BLOCKED")))
        // Gives the callback time to run, should the mutex fail to hold it back.
        Thread.sleep(1500)
        // the callback and the exit wait behind the mutex
        assertEquals(emptyList<String>(), heard)
    }
}
