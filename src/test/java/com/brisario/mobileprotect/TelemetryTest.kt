/*
 * Checks how forceSendTelemetryEvents uploads stored SDK events to a StandInServer that is reached
 * through HostMapping. The first test builds an activity so that a screen view is logged, forces a
 * send and inspects the JSON reports the server received. It then expects the local store to be
 * empty. The second test expects every stored event to stay when the server rejects the token or
 * when nothing listens on the port.
 */
package com.brisario.mobileprotect

import android.app.Activity
import android.os.Looper
import com.zenmebex.android.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.HostMapping
import standin.StandInServer
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TelemetryTest {
    /**
     * The path the reports are posted to; server.posted picks out the bodies received on it.
     */
    private val endpoint = MobileProtectConstants.SDK_EVENTS_REPORTS_ENDPOINT

    @Test
    fun storedEventsAreReportedThenRemoved() {
        // The server accepts only the token from the app's string resources, the same one the
        // SDK's XML config gives as its API key.
        StandInServer(app.getString(R.string.mobileprotect_auth_token)).use { server ->
            HostMapping.map("api.vendor.example", server.baseUrl())
            MobileProtect.setUserIdentifier("attendee-7")
            Robolectric.buildActivity(Activity::class.java).setup()
            // Advances the main looper by one second so that work queued by the activity's start,
            // such as logging its view, has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Event ids stored before the forced send; each one must appear in some report.
            val logged = storedEvents().map { it.eventId }

            MobileProtect.forceSendTelemetryEvents()

            // (a scheduled upload may have come first)
            val reports = server.posted(endpoint).map { JSONObject(it) }
            reports.forEach {
                assertEquals("attendee-7", it.getString("user_identifier"))
                assertEquals(app.packageName, it.getString("app_bundle_id"))
            }
            // Joins the events arrays of all reports into one list, because the events may be
            // spread over more than one post.
            val events = reports.flatMap { r -> r.getJSONArray("events").let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
            // every event stored is reported (and one stored and sent by that upload before the list was read too)
            assertTrue(events.map { it.getString("event_id") }.containsAll(logged))
            assertTrue(events.any { it.getString("event_type") == "ROOT_DETECTED" })
            // (the SDK's statics may still hold a screen of an earlier test)
            val viewed = events.filter { it.getString("event_type") == "ACTIVITY_VIEWED" }.map { it.getJSONObject("event_context") }
                .first { it.getJSONArray("context_markers").getString(0) == Activity::class.java.name }
            // The viewed event's context must carry only the plural context_markers array, not a
            // singular context_marker field.
            assertTrue(!viewed.has("context_marker"))
            // Events that were sent successfully are removed from the local database.
            assertEquals(emptyList<Any>(), storedEvents())
        }
    }

    @Test
    fun eventsStayWhenTheServerRefusesOrCannotBeReached() {
        val stored = eventTypes()
        // The test needs events stored by the app's start; without them, unchanged storage would
        // prove nothing.
        assertTrue(stored.isNotEmpty())
        // A server expecting a different token refuses the upload, so nothing is posted and the
        // store is left as it was.
        StandInServer("another-token").use { server ->
            HostMapping.map("api.vendor.example", server.baseUrl())
            MobileProtect.forceSendTelemetryEvents()
            assertEquals(emptyList<String>(), server.posted(endpoint))
        }
        assertEquals(stored, eventTypes())
        // Opens a socket on a free port and closes it at once, leaving a local port where nothing
        // listens, so the connection attempt fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        HostMapping.map("api.vendor.example", "http://127.0.0.1:$closedPort")
        MobileProtect.forceSendTelemetryEvents()
        assertEquals(stored, eventTypes())
    }
}
