/*
 * Initializes the SDK with three protections enabled, then calls an advertising id lookup,
 * location manager and fused location calls, and microphone recording, printing what each one
 * returned under Robolectric's shadows. The number of stored events is taken first, so at the end
 * only events logged during this run are printed. Nothing is asserted, so the printed output is
 * what shows each call's outcome.
 */
package sample

import android.content.Context
import android.location.Location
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * The SDK's example: an app class calling the guarded APIs, woven like the app, after
 * MobileProtect.init with DeviceIdentifiers, DeviceLocation and MicrophoneAccess enabled.
 * Run: mvn test -Dtest=SensitiveApiExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class SensitiveApiExample {
    @Test
    fun run() {
        MobileProtect.init(app, mobileProtectConfiguration {
            deviceIdentifiers { isEnabled = true }
            deviceLocation { isEnabled = true }
            microphoneAccess { isEnabled = true }
        })
        // The count marks where this run's events start in the stored list.
        val since = storedEvents().size

        // The lookup runs on a separate thread and is awaited with get, because
        // getAdvertisingIdInfo blocks and may not be called on the main thread.
        val adId = Executors.newSingleThreadExecutor().submit<AdvertisingIdClient.Info> { AdvertisingIdClient.getAdvertisingIdInfo(app) }.get()
        println("advertising id: ${adId.id}")

        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach {
            shadowOf(locationManager).setProviderEnabled(it, true)
            // Both providers are enabled and each gets a last known Location named after it, so
            // the reads below have data to return.
            shadowOf(locationManager).setLastKnownLocation(it, Location(it))
        }
        println("last known gps location came from: ${locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.provider}")
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f) { }
        // Lists the providers that have update listeners registered, which shows whether the
        // request above was registered.
        println("gps updates requested from: ${locationManager.allProviders.filter { shadowOf(locationManager).getLocationUpdateListeners(it).isNotEmpty() }}")
        // The returned task is not awaited; only the call itself is made.
        LocationServices.getFusedLocationProviderClient(app).getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, CancellationTokenSource().token)
        println("fused current location requested at high accuracy")

        val recorder = MediaRecorder(app)
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        // The shadow reports the audio source the recorder actually got, printed next to the one
        // asked for.
        println("microphone source asked: ${MediaRecorder.AudioSource.MIC}, recorder got: ${shadowOf(recorder).audioSource}")

        println("events logged:")
        // drop(since) skips events stored before this run, and !! requires every event to have an
        // eventContext.
        storedEvents().drop(since).forEach { println("  ${it.eventType} ${it.eventContext!!.context}") }
    }
}
