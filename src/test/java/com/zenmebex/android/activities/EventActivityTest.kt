/*
 * Exercises the check-in flow of EventActivity. open inserts event 21 with the given check-in
 * columns and starts the screen, taps go through AppHost, and checkIns reads back the stored
 * check-ins for that event. The tests cover a plain check-in and the 30-second wait before
 * check-out, code and time-window variants, the sign-in and profile prompts, and a scan-only
 * event. The check-in loads in the background, so the tests wait with shown or an idle loop before
 * asserting on texts.
 */
package com.zenmebex.android.activities

import android.content.ContentValues
import android.content.Intent
import android.view.View
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.data.providers.CheckInProvider
import com.zenmebex.android.data.providers.EventProvider
import com.zenmebex.android.signInAda
import com.zenmebex.android.widget.ActionButtonBar
import com.zenmebex.android.widget.AlertActivity
import com.zenmebex.android.widget.PromptActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class EventActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Int values go in as integers and all others as their string form, so an Instant is stored as
     * ISO-8601 text.
     */
    private fun open(vararg checkIn: Pair<String, Any>) {
        app.contentResolver.insert(EventProvider.getContentUri(1), ContentValues().apply {
            put("_id", 21); put("name", "Opening keynote"); put("day_time", "Sat 10:00"); put("location_name", "Hall A")
            checkIn.forEach { (k, v) -> if (v is Int) put(k, v) else put(k, v.toString()) }
        })
        host.start(Intent(app, EventActivity::class.java).putExtra("event_id", 21L))
    }

    /**
     * Returns one pair per check-in of event 21, ordered by id: the code, which may be null, and
     * whether checked_out_at is set.
     */
    private fun checkIns() = app.contentResolver.query(CheckInProvider.getContentUri(1), arrayOf("code", "checked_out_at"), "resource_id = 21", null, "id")!!.use {
        buildList { while (it.moveToNext()) add(it.getString(0) to (it.getString(1) != null)) }
    }

    /** Waits for the screen to show the text (the check-in loads in the background). */
    private fun shown(text: String): Boolean {
        val end = System.currentTimeMillis() + 5000
        // Each pass runs pending looper work and sleeps 20 ms; after five seconds, the final check
        // decides the result.
        while (text !in host.texts() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(20) }
        return text in host.texts()
    }

    private fun signedIn() = signInAda(app, app.getString(R.string.mobileprotect_auth_token))

    @Test
    fun checkInThenCheckOutOnlyAfterThirtySeconds() {
        signedIn()
        // An unverified check-in needs no code, and check_outs_enabled 1 makes a Check out button
        // appear.
        open("checkin_type" to "unverified", "check_outs_enabled" to 1)
        host.tap("Check in")
        assertEquals(listOf(null to false), checkIns())
        assertTrue(shown("Check out"))
        host.tap("Check out")
        assertEquals("within 30 s of the check-in", listOf(null to false), checkIns())
        // a check-in a minute old
        app.contentResolver.update(CheckInProvider.getContentUri(1), ContentValues().apply { put("checked_in_at", Instant.now().minusSeconds(60).toString()) }, null, null)
        // Lets the screen pick up the earlier check-in time before Check out is tapped again.
        repeat(10) { host.idle(); Thread.sleep(20) }
        host.tap("Check out")
        // Now the check-out is recorded: the same single row, still without a code, has
        // checked_out_at set.
        assertEquals(listOf(null to true), checkIns())
        assertTrue(shown("Checked out"))
    }

    @Test
    fun alreadyCheckedInIsSaid() {
        signedIn()
        open("checkin_type" to "unverified")
        host.tap("Check in")
        assertTrue(shown("Checked in"))
        // Tapping the button after checking in opens AlertActivity with the already-checked-in
        // message instead of storing a second check-in.
        host.tap("Checked in")
        assertEquals(AlertActivity::class.java, host.activity.javaClass)
        assertTrue(shown("You are already checked in."))
    }

    @Test
    fun aCodeIsAskedForAndOnlyTheRightOneChecksIn() {
        signedIn()
        // The event's checkin_code is compared with what is typed into PromptActivity.
        open("checkin_type" to "code", "checkin_code" to "KEY-42")
        host.tap("Check in")
        assertEquals(PromptActivity::class.java, host.activity.javaClass)
        host.type("WRONG").tap("Check in")
        assertTrue(host.texts().toString(), shown("This check-in code is not right."))
        // OK dismisses the error, then the prompt is opened again and the right code is entered;
        // the stored row keeps that code.
        host.tap("OK").tap("Check in").type("KEY-42").tap("Check in")
        assertEquals(listOf("KEY-42" to false), checkIns())
    }

    @Test
    fun outsideTheTimeWindowNothingIsCheckedIn() {
        signedIn()
        // Check-ins start two hours and one minute from now, and the message is expected to read 2
        // hours.
        open("checkin_type" to "time_bounded", "checkins_start_at" to Instant.now().plusSeconds(7200 + 60).toString())
        host.tap("Check in")
        assertTrue(host.texts().toString(), shown("Check-ins start in 2 hours."))
        host.tap("OK").back()
        // Removes the first event so that the next open can insert event 21 again.
        app.contentResolver.delete(EventProvider.getContentUri(1), null, null)
        // A window that started two hours ago and ended a minute ago.
        open("checkin_type" to "time_bounded", "checkins_start_at" to Instant.now().minusSeconds(7200).toString(), "checkins_end_at" to Instant.now().minusSeconds(60).toString())
        host.tap("Check in")
        assertTrue(shown("Check-ins have ended."))
        // Neither attempt stored a check-in.
        assertEquals(emptyList<Any>(), checkIns())
    }

    @Test
    fun signedOutGoesToSignInThenChecksIn() {
        // There is no signInAda call here, so the user starts signed out.
        open("checkin_type" to "unverified")
        host.tap("Check in")
        assertEquals(VisitorIdentificationActivity::class.java, host.activity.javaClass)
        assertTrue("Please sign in before checking in." in host.texts())
        // Types the email and then the password into the sign-in form; the loop below waits for
        // the return to EventActivity once the sign-in has finished.
        host.type("ada@example.org").type("analytical-engine").tap("Sign in")
        val end = System.currentTimeMillis() + 5000
        while (host.activity !is EventActivity && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(20) }
        // After sign-in the user's profile holds this lead_code, which the test reads through
        // userProfile.
        assertEquals("ZX-0007", app.userProfile().getAsString("lead_code"))
        host.tap("Check in")
        assertEquals(listOf(null to false), checkIns())
    }

    @Test
    fun withoutAProfileTheParticipateDialogShows() {
        // Only the token is set and no profile row exists, so check-in asks the user to join
        // first.
        app.identify("bearer", app.getString(R.string.mobileprotect_auth_token))
        open("checkin_type" to "unverified")
        host.tap("Check in")
        assertTrue(host.texts().toString(), "Join this gathering with your profile before you check in or post." in host.texts())
        assertEquals(emptyList<Any>(), checkIns())
    }

    @Test
    fun aScanOnlyEventHasNoCheckInButtonAndItsScanButtonOpensTheScanner() {
        open("checkin_type" to "scan")
        // The first child of the action button bar, the check-in button, is hidden for a scan-only
        // event.
        assertEquals(View.GONE, host.activity.findViewById<ActionButtonBar>(R.id.action_buttons).getChildAt(0).visibility)
        host.tap("Scan badges")
        assertEquals(PersonCheckInActivity::class.java, host.activity.javaClass)
        // The scanner screen receives the event's id as its event_id extra.
        assertEquals(21L, host.activity.intent.getLongExtra("event_id", 0))
    }
}
