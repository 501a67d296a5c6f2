/*
 * Robolectric tests that initialise the protection SDK with different configurations. They check
 * what it did to a newly started activity, to the clipboard and to the events it stored. The
 * checks read events through eventTypes and storedEvents and poll with waitUntil rather than fixed
 * sleeps.
 */
package com.brisario.mobileprotect

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.WindowManager
import com.brisario.mobileprotect.remediations.ClipboardExpirationService
import com.google.android.gms.common.wrappers.Wrappers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivityProtectionsTest {
    /**
     * setup runs the activity through to resumed. Idling the main looper for a simulated second
     * then lets work the SDK posted or delayed there actually run.
     */
    private fun startActivity(): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun protectionsAreAddedToEachCreatedActivity() {
        // Play services keep the package manager and manifest values of the first application
        // they met, another test's: forget them
        val wrappers = Wrappers::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(null)
        Wrappers::class.java.getDeclaredField("zzb").apply { isAccessible = true }.set(wrappers, null)
        // A static flag in a second internal class is reset too. setAccessible lets these
        // reflective writes reach non-public fields.
        Class.forName("com.google.android.gms.common.internal.zzah").getDeclaredField("zzb").apply { isAccessible = true }.set(null, false)
        // Three protections are turned on, and the assertions below check one effect of each: the
        // secure window flag, touch filtering and the security provider event.
        MobileProtect.init(app, mobileProtectConfiguration {
            screenCastingProtection { isEnabled = true }
            tapJackingProtection { isEnabled = true }
            TLSProviderSecurity { isEnabled = true }
        })
        val activity = startActivity()
        // Infix and binds tighter than !=, so this tests just the FLAG_SECURE bit of the window
        // flags.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertTrue(activity.window.decorView.filterTouchesWhenObscured)
        assertTrue(eventTypes().containsAll(listOf("ACTIVITY_INITIALIZED", "ACTIVITY_WITH_APP_SCREEN_PROTECTION_ADDED_BY_MP")))
        // (the app's start and this test each registered the callbacks)
        val viewed = storedEvents().filter { it.eventType == "ACTIVITY_VIEWED" }.map { it.eventContext!!.context }
        // Each ACTIVITY_VIEWED event names the activity class under context_marker. Comparing as a
        // set folds the duplicates from the two registrations into one entry.
        assertEquals(setOf(mapOf("context_marker" to Activity::class.java.name)), viewed.toSet())
        // the security provider cannot be updated without Play services: the user is asked once
        waitUntil("security provider") { eventTypes().contains("SECURITY_PROVIDER_UPDATE_FAILED") }
        val values = app.getSharedPreferences(MobileProtectConstants.MOBILEPROTECT_SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        // The default of true makes this fail if the key was never written, so it passes only once
        // the flag has been stored as false.
        assertFalse(values.getBoolean("isFirstRunOfSecProviderUpdate", true))
    }

    @Test
    fun exceptedOrDisabledActivitiesAreLeftAlone() {
        MobileProtect.init(app, mobileProtectConfiguration {
            // Putting the activity's canonical name on the exception list exempts it from screen
            // protection.
            screenCastingProtection { isEnabled = true; exceptionList.add(Activity::class.java.canonicalName!!) }
            activityCoverageMetrics { isEnabled = false }
        })
        val activity = startActivity()
        // Zero means the FLAG_SECURE bit is clear.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        assertFalse(activity.window.decorView.filterTouchesWhenObscured)
        assertTrue(eventTypes().contains("ACTIVITY_WITHOUT_APP_SCREEN_PROTECTION"))
        assertFalse(eventTypes().contains("ACTIVITY_VIEWED"))
        // TLS provider security is not enabled in this configuration, so no provider update is
        // attempted.
        assertFalse(eventTypes().contains("SECURITY_PROVIDER_UPDATE_FAILED"))
    }

    @Test
    fun clipboardIsClearedAfterItsTimeout() {
        // The config is built directly and handed to the clipboard service, so only that
        // remediation runs and MobileProtect.init is not involved.
        val config = MobileProtectConfig(app).apply {
            initFromConfiguration(mobileProtectConfiguration { clipboard { isEnabled = true } }, -1)
        }
        // 200 is the timeout handed to the service. The wait below polls for the expiration event
        // instead of sleeping for a fixed time.
        ClipboardExpirationService(app, config).init(200)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "123456"))
        assertTrue(clipboard.hasPrimaryClip())
        // The clear happens asynchronously, so the event is awaited before the clipboard is
        // checked.
        waitUntil("clipboard cleared") { eventTypes().contains("MOBILE_PROTECT_ADDED_EXPIRATION") }
        assertFalse(clipboard.hasPrimaryClip())
    }
}
