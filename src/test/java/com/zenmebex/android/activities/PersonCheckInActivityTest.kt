/*
 * Drives the check-in screen end to end for one event. An event and an attendee are seeded into
 * the providers, the screen is started for that event, and badges are fed in through the host's
 * scan. A known lead code must show the attendee's name, leave one pending check-in row tied to
 * the event, and reach the server on upload. An unknown code must show the refusal instead.
 */
package com.zenmebex.android.activities

import android.content.ContentValues
import android.content.Intent
import com.zenmebex.android.Application
import com.zenmebex.android.api.GatheringUploader
import com.zenmebex.android.data.providers.AttendeeProvider
import com.zenmebex.android.data.providers.CheckInProvider
import com.zenmebex.android.data.providers.EventProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class PersonCheckInActivityTest {
    /**
     * The Robolectric application, cast to the app's own class so the test can reach its content
     * resolver and active gathering.
     */
    private val app = RuntimeEnvironment.getApplication() as Application

    /** What the camera hands the scanner's callback when it sees a badge with this lead code. */
    private fun scan(host: AppHost, leadCode: String, shown: String) {
        host.scan(leadCode)
        // Polls for up to five seconds, idling the host between 20 ms sleeps, until the expected
        // text shows. On timeout it returns quietly, and the caller's next assertion reports the
        // screen's texts.
        val end = System.currentTimeMillis() + 5000
        while (shown !in host.texts() && System.currentTimeMillis() < end) {
            host.idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aKnownBadgeIsCheckedInAtTheEventAndUploadedAnUnknownOneIsRefused() {
        AppHost().use { host ->
            app.contentResolver.insert(EventProvider.getContentUri(1), ContentValues().apply {
                put("_id", 21); put("name", "Opening keynote"); put("day_time", "Sat 10:00"); put("location_name", "Hall A")
            })
            app.contentResolver.insert(AttendeeProvider.getContentUri(1), ContentValues().apply {
                put("_id", 8); put("full_name", "Grace Hopper"); put("lead_code", "ZX-0008")
            })
            host.start(Intent(app, PersonCheckInActivity::class.java).putExtra("event_id", 21L))
            // The screen must show the event's name, time and place taken from the seeded row.
            assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Opening keynote", "Sat 10:00", "Hall A")))

            scan(host, "ZX-0008", "Scanned: Grace Hopper")
            assertTrue(host.texts().toString(), "Scanned: Grace Hopper" in host.texts())
            // Only rows with dirty_at set are read, which is the check-in the scan just wrote. The
            // first one must link attendee 8 to event 21 with kind "event".
            val row = app.contentResolver.query(CheckInProvider.getContentUri(1), arrayOf("attendee_id", "kind", "resource_id"), "dirty_at IS NOT NULL", null, null)!!.use {
                it.moveToFirst(); listOf(it.getLong(0), it.getString(1), it.getLong(2))
            }
            assertEquals(listOf(8L, "event", 21L), row)
            GatheringUploader(app, app.resources, app.activeGathering).upload()
            // single() also fails if the upload posted no check-in or more than one.
            assertEquals(8, JSONObject(host.server.posted("/gatherings/1/check_ins").single()).getInt("attendee_id"))

            scan(host, "ZX-9999", "Error: Unknown badge id.")
            assertTrue(host.texts().toString(), "Error: Unknown badge id." in host.texts())
        }
    }
}
