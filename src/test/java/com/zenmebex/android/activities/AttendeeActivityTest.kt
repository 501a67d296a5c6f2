/*
 * Opens the attendee, speaker and member screens through AppHost after inserting one row into the
 * matching content provider for gathering 1. The attendee test checks which fields are shown and
 * in what order. It then taps the website and phone entries and inspects the intents recorded in
 * host.outside, including the toast shown when no app can take a message. The host is closed in
 * the @After hook.
 */
package com.zenmebex.android.activities

import android.content.ContentValues
import android.content.Intent
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.data.providers.AttendeeProvider
import com.zenmebex.android.data.providers.MemberProvider
import com.zenmebex.android.data.providers.SpeakerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class AttendeeActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun anAttendeesFieldsOpenTheirLinkAndCallOrMessageThePhone() {
        app.contentResolver.insert(AttendeeProvider.getContentUri(1), ContentValues().apply {
            put("_id", 8); put("full_name", "Grace Hopper"); put("job_title", "Rear admiral"); put("organization", "US Navy")
            put("custom_fields", """{"1":["Compilers"],"2":""}""")
            // The second social entry has a null value and only a placeholder, so it is expected
            // not to be listed.
            put("social_media", """[{"label":"Website","value":"https://grace.example.org","type":"url","placeholder":null},{"label":"Mastodon","value":null,"type":"url","placeholder":"@you"}]""")
            put("phone", "+49 30 1234")
        })
        host.start(Intent(app, AttendeeActivity::class.java).putExtra("attendee_id", 8L))
        val texts = host.texts()
        // The first four texts are the name, job title and organization, then the Interests
        // heading.
        assertEquals(listOf("Grace Hopper", "Rear admiral", "US Navy", "Interests"), texts.take(4))
        assertTrue("the empty field and entry are left out", "Ask me about" !in texts && "Mastodon" !in texts)
        // After Website come the link's value, then the Phone label and the number, in that order.
        assertEquals(listOf("Website", "https://grace.example.org", "Phone", "+49 30 1234"), texts.dropWhile { it != "Website" }.take(4))

        host.tap("https://grace.example.org")
        // Tapping the link sends an outside intent whose data is the URL.
        assertEquals("https://grace.example.org", host.outside.last().data.toString())
        // Tapping the number opens a choice, and Call gives an ACTION_DIAL intent.
        host.tap("+49 30 1234").tap("Call +49 30 1234")
        assertEquals(Intent.ACTION_DIAL, host.outside.last().action)
        host.tap("+49 30 1234").tap("Send a message")
        // Send a message gives an sms URI whose scheme-specific part is the number as stored,
        // spaces included.
        assertEquals(listOf("sms", "+49 30 1234"), host.outside.last().data!!.let { listOf(it.scheme, it.schemeSpecificPart) })
        // a tablet with no messaging app
        shadowOf(app).checkActivities(true)
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // no activity resolves; the screen is expected to show the no_app_for_phone toast instead.
        host.tap("+49 30 1234").tap("Send a message")
        assertEquals(app.getString(R.string.no_app_for_phone), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun speakerAndMemberScreens() {
        app.contentResolver.insert(SpeakerProvider.getContentUri(1), ContentValues().apply {
            put("_id", 71); put("name", "Margaret Hamilton"); put("job_title", "Director"); put("organization", "Apollo Software")
        })
        app.contentResolver.insert(MemberProvider.getContentUri(1), ContentValues().apply {
            put("_id", 81); put("name", "Katherine Johnson"); put("job_title", "Mathematician"); put("organization", "NASA")
        })
        // The speaker and member screens take their own id extras and read from their own
        // providers.
        host.start(Intent(app, SpeakerActivity::class.java).putExtra("speaker_id", 71L))
        assertTrue(host.texts().containsAll(listOf("Margaret Hamilton", "Director", "Apollo Software")))
        host.start(Intent(app, MemberActivity::class.java).putExtra("member_id", 81L))
        assertTrue(host.texts().containsAll(listOf("Katherine Johnson", "Mathematician", "NASA")))
    }
}
