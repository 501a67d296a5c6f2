/*
 * Drives the comment form under a post in the social feed of feature 2, and under an event.
 * openPost waits for the feed, opens the post and waits for an existing comment on it. send resets
 * Robolectric's recorded toasts, types the text, taps Send and waits for the given toast text, so
 * each wait sees only the toast from its own send. The tests cover being signed out, a hidden
 * profile, saving, moderation and failure.
 */
package com.zenmebex.android.widget

import android.content.ContentValues
import android.content.Intent
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.activities.EventActivity
import com.zenmebex.android.activities.SocialListActivity
import com.zenmebex.android.activities.VisitorIdentificationActivity
import com.zenmebex.android.data.providers.EventProvider
import com.zenmebex.android.signInAda
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class NewCommentFormTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val host = AppHost()
    /**
     * This is a getter, so the string resource is read on each use.
     */
    private val token get() = app.getString(R.string.mobileprotect_auth_token)

    @After
    fun close() = host.close()

    private fun openPost() {
        host.start(Intent(app, SocialListActivity::class.java).putExtra("feature_id", 2L))
        host.waitFor("the feed") { "Slides from the keynote are up." in host.texts() }
        host.tap("Slides from the keynote are up.")
        host.waitFor("the post") { "Thanks for sharing!" in host.texts() }
    }

    private fun send(text: String, answer: String) {
        ShadowToast.reset()
        host.type(text).tap("Send")
        host.waitFor(answer) { ShadowToast.getTextOfLatestToast() == answer }
    }

    @Test
    fun signedOutLeadsToSignInAndAHiddenProfileIsTold() {
        openPost()
        host.type("Nice slides").tap("Send")
        // Sending while signed out opens the sign-in screen instead of posting.
        assertEquals(VisitorIdentificationActivity::class.java, host.activity.javaClass)
        host.back()
        signInAda(app, token, "display_profile" to 0)
        host.tap("Send")
        // With display_profile set to 0, the form shows the not-visible message instead of
        // sending.
        assertTrue(app.getString(R.string.profile_not_visible_for_social) in host.texts())
    }

    @Test
    fun aCommentIsSavedOrModeratedAndAFailureIsTold() {
        signInAda(app, token, "display_profile" to 1)
        openPost()
        send("Great talk", "Comment saved.")
        assertTrue("the field is emptied", "Great talk" !in host.texts())

        // Event 301 is inserted so the event screen has a row to show. The same form there gets
        // the moderation answer.
        app.contentResolver.insert(EventProvider.getContentUri(1), ContentValues().apply { put("_id", 301); put("name", "Compilers workshop") })
        host.start(Intent(app, EventActivity::class.java).putExtra("event_id", 301L))
        send("See you there", "Your comment will appear once it is approved.")

        // Signing in again with a token the server does not know makes the next save fail.
        signInAda(app, "a token the server does not know", "display_profile" to 1)
        send("Again", "Your comment could not be saved.")
        assertTrue("the text stays to try again", "Again" in host.texts())
    }
}
