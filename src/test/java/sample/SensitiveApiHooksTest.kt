/*
 * Checks that MobileProtect intercepts advertising-id, location and microphone calls made from
 * this test class, under Robolectric. Each test first sets the SDK's configuration with
 * MobileProtect.init. It then makes the guarded call and checks two things: what the call
 * returned, and which events the SDK stored. sensitiveEvents reduces the stored events to pairs of
 * event type and context_marker, which the tests compare with caller. advertisingIdInfo runs its
 * call on a worker thread. locations gives the location manager two enabled providers, each with a
 * last-known fix, so a test can tell which provider answered.
 */
package sample

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.MediaRecorder
import com.brisario.mobileprotect.MobileProtect
import com.brisario.mobileprotect.app
import com.brisario.mobileprotect.mobileProtectConfiguration
import com.brisario.mobileprotect.storedEvents
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/** The guarded APIs called from outside the SDK, through the woven hooks. */
@RunWith(RobolectricTestRunner::class)
class SensitiveApiHooksTest {
    /**
     * The fully qualified class name, sample.SensitiveApiHooksTest; events from calls made here
     * carry it as their context_marker, and the exception entries in the tests are compared with
     * it.
     */
    private val caller = SensitiveApiHooksTest::class.java.name

    /** The SDK's events about sensitive APIs: type and context marker. */
    private fun sensitiveEvents() = storedEvents()
        .filter { it.eventType!!.startsWith("SENSITIVE_API") || it.eventType!!.contains("LOCATION") }
        .map { it.eventType to it.eventContext!!.context!!["context_marker"] }

    /** AdvertisingIdClient refuses the main thread. */
    private fun advertisingIdInfo(): Result<AdvertisingIdClient.Info> = Executors.newSingleThreadExecutor().let { executor ->
        try {
            // get() blocks until the worker is done; anything the client throws there arrives
            // wrapped in an ExecutionException.
            Result.success(executor.submit<AdvertisingIdClient.Info> { AdvertisingIdClient.getAdvertisingIdInfo(app) }.get())
        } catch (e: ExecutionException) {
            // Unwraps the exception so the Result holds what the client itself threw, as in the
            // report-mode test where the device has no Play services.
            Result.failure(e.cause!!)
        } finally {
            // Lets the one submitted task finish and stops the worker, so no thread is left behind
            // per call.
            executor.shutdown()
        }
    }

    private fun locations(): LocationManager {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS gets index 0 and network index 1, so the two fixes are at latitude 0.0 and 1.0; the
        // tests tell them apart by reading provider on the returned Location.
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEachIndexed { i, provider ->
            shadowOf(locationManager).setProviderEnabled(provider, true)
            shadowOf(locationManager).setLastKnownLocation(provider, Location(provider).apply { latitude = i.toDouble() })
        }
        return locationManager
    }

    @Test
    fun advertisingIdIsAnsweredWithTheBlockingInfoWhenEnabled() {
        // With blocking on, the call succeeds with a zeroed id, although the next test shows the
        // same call failing on this device; so the answer comes from the hook.
        MobileProtect.init(app, mobileProtectConfiguration { deviceIdentifiers { isEnabled = true } })
        val info = advertisingIdInfo().getOrThrow()
        assertEquals("0000000000000000", info.id)
        assertEquals(listOf("SENSITIVE_API_REQUESTED" to caller, "SENSITIVE_API_BLOCKED" to caller), sensitiveEvents())
    }

    @Test
    fun advertisingIdPassesThroughInReportModeAndForExemptedCallers() {
        // the app's start: DeviceIdentifiers in report mode; the device has no Play services
        assertTrue(advertisingIdInfo().isFailure)
        // Report mode records the request but blocks nothing, so the real client's failure comes
        // through.
        assertEquals(listOf("SENSITIVE_API_REQUESTED" to caller), sensitiveEvents())
        // Exempting this exact class name: the call reaches the failing real client again, and the
        // event count stays at one.
        MobileProtect.init(app, mobileProtectConfiguration { deviceIdentifiers { isEnabled = true; exceptionList.add(caller) } })
        assertTrue(advertisingIdInfo().isFailure)
        assertEquals(1, sensitiveEvents().size)
    }

    @Test
    fun exceptionEntriesExemptTheCallersTheyArePrefixesOf() {
        // Each entry is a plain string prefix of caller: "sample." ends in a dot,
        // "sample.Sensitive" cuts a class name short and "sample" lacks the dot. All three exempt
        // it, so the matching does not follow package segments.
        MobileProtect.init(app, mobileProtectConfiguration {
            deviceIdentifiers { isEnabled = true; exceptionList.add("sample.") }
            deviceLocation { isEnabled = true; exceptionList.add("sample.Sensitive") }
            microphoneAccess { isEnabled = true; exceptionList.add("sample") }
        })
        assertTrue(advertisingIdInfo().isFailure)
        // The GPS fix comes back as it is, not the network fix a downgrade would give.
        assertEquals(LocationManager.GPS_PROVIDER, locations().getLastKnownLocation(LocationManager.GPS_PROVIDER)!!.provider)
        val recorder = MediaRecorder(app)
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        // The source stays MIC; without the exemption it is replaced, as the last test shows.
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).audioSource)
        assertEquals(emptyList<Any>(), sensitiveEvents())
    }

    @Test
    fun preciseLocationRequestsAreDowngradedWhenEnabled() {
        MobileProtect.init(app, mobileProtectConfiguration { deviceLocation { isEnabled = true } })
        val locationManager = locations()
        // Asking GPS yields the network provider's fix, because the precise request was
        // downgraded.
        assertEquals(LocationManager.NETWORK_PROVIDER, locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!.provider)
        val listener = LocationListener { }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener)
        // The listener ends up registered with the network provider instead of GPS.
        assertEquals(listOf(listener), shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER))
        // The third precise request; its result is not awaited, and only the events it stores are
        // checked.
        LocationServices.getFusedLocationProviderClient(app)
            .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, CancellationTokenSource().token)
        val expected = listOf("LOCATION_REQUESTED", "PRECISE_LOCATION_REQUESTED", "PRECISE_LOCATION_DOWNGRADED")
        // Each of the three precise calls stores the same three events in this order, nine in all.
        assertEquals((expected + expected + expected).map { it to caller }, sensitiveEvents())
        // a coarse request is left as it is
        assertEquals(LocationManager.NETWORK_PROVIDER, locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)!!.provider)
        // The coarse call adds only LOCATION_REQUESTED, with no precise or downgrade event after
        // it.
        assertEquals("LOCATION_REQUESTED" to caller, sensitiveEvents().last())
    }

    @Test
    fun locationCallsBeforeInitGoThroughUntouched() {
        // Clears MobileProtect's static host application and configuration through public static
        // fields, as before any init. The hooked call then returns the GPS fix unchanged, and no
        // sensitive event is found even after a later init.
        listOf("_hostApplication", "_config").forEach { MobileProtect::class.java.getField(it).set(null, null) }
        val locationManager = locations()
        assertEquals(LocationManager.GPS_PROVIDER, locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!.provider)
        MobileProtect.init(app, mobileProtectConfiguration { })
        assertEquals(emptyList<Any>(), sensitiveEvents())
    }

    @Test
    fun microphoneSourceIsReplacedWhenEnabled() {
        MobileProtect.init(app, mobileProtectConfiguration { microphoneAccess { isEnabled = true } })
        val recorder = MediaRecorder(app)
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        // Checks only that MIC was replaced; which source takes its place is not fixed here.
        assertNotEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).audioSource)
        assertEquals(listOf("SENSITIVE_API_REQUESTED" to caller, "SENSITIVE_API_BLOCKED" to caller), sensitiveEvents())
    }
}
