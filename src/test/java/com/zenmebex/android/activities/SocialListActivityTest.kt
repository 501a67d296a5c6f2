/*
 * Exercises the social feed for feature 2 against the host's server. It covers the list's order
 * and paging, and opening a photo, a post, a comment and an attendee's photos. It also checks that
 * likes reach the server through the uploader, and how the home panel's header, posts and footer
 * behave. feed() starts a fresh list each time and waits for a known post, so calling it again
 * reloads what the server holds. The other helper finds the list anew because the current activity
 * changes between steps.
 */
package com.zenmebex.android.activities

import android.content.ContentValues
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.api.GatheringUploader
import com.zenmebex.android.data.providers.AttendeeProvider
import com.zenmebex.android.data.providers.MediaObjectProvider
import com.zenmebex.android.signInAda
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class SocialListActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Starts a new list screen on each call and waits for a known post, so a second call shows the
     * server's data afresh.
     */
    private fun feed() {
        host.start(Intent(app, SocialListActivity::class.java).putExtra("feature_id", 2L))
        host.waitFor("the feed") { "Slides from the keynote are up." in host.texts() }
    }

    /**
     * The first RecyclerView in the current window. It is looked up on every call because taps and
     * back presses change the activity.
     */
    private fun recycler() = host.all<RecyclerView>(host.activity.window.decorView).first()

    @Test
    fun feedShowsNewestFirstLoadsOlderAtTheEndAndOpensAnItem() {
        feed()
        // The age text depends on today's date, so any text ending in "day" or "days" is folded to
        // one value before the newest post's author, age and text are compared.
        assertEquals(listOf("Ada Lovelace", "1 day", "Slides from the keynote are up."), host.texts().take(3).map { if (it.endsWith("days") || it.endsWith("day")) "1 day" else it })
        host.waitFor("the comment under its post") { "Grace Hopper Thanks for sharing!" in host.texts() }
        // Each poll scrolls to the last item so the list asks for older posts, until it holds 48
        // items.
        host.waitFor("the older posts") { recycler().scrollToPosition(recycler().adapter!!.itemCount - 1); recycler().adapter!!.itemCount == 48 }
        // Scrolls back to the top and idles so the photo post is laid out again before it is
        // tapped.
        recycler().scrollToPosition(0)
        host.idle()
        host.tap("The hall this morning")
        assertEquals(PhotoActivity::class.java, host.activity.javaClass)
        host.waitFor("the photo") { "The hall this morning" in host.texts() }
    }

    @Test
    fun aPostWithItsCommentsAndAnAttendeesPhotos() {
        feed()
        // the comment carries a video of its own
        app.contentResolver.insert(MediaObjectProvider.getContentUri(1), ContentValues().apply { put("_id", 990); put("social_object_id", 911); put("video_url", "https://example.org/thanks.mp4") })
        host.tap("Slides from the keynote are up.")
        assertEquals(PostActivity::class.java, host.activity.javaClass)
        host.waitFor("the post and its comment") { listOf("Slides from the keynote are up.", "Thanks for sharing!").all { it in host.texts() } }
        host.tap("Thanks for sharing!")
        // Tapping the comment must start a screen whose intent carries the video URL from the
        // media row inserted above.
        assertEquals("https://example.org/thanks.mp4", host.activity.intent.getStringExtra("video_url"))
        host.back()

        // Attendee 7 is seeded so the attendee screen has a profile. Its list must show her photo
        // posts and leave out her text-only post.
        app.contentResolver.insert(AttendeeProvider.getContentUri(1), ContentValues().apply { put("_id", 7); put("full_name", "Ada Lovelace") })
        host.start(Intent(app, AttendeeActivity::class.java).putExtra("attendee_id", 7L))
        host.waitFor("her photos") { "Robots at the workshop" in host.texts() }
        assertFalse("her posts that are not photos", "Slides from the keynote are up." in host.texts())
    }

    @Test
    fun likeAndUnlikeReachTheServer() {
        // Signs in with the token kept in the app's resources, the one the server hands out, with
        // display_profile set to 1.
        signInAda(app, app.getString(R.string.mobileprotect_auth_token), "display_profile" to 1)
        feed()
        // Picks the first shown like icon and is run again on each use, because reloading the feed
        // replaces the views.
        val like = { host.all<ImageView>(host.activity.window.decorView).first { it.id == R.id.like_image && it.isShown } }
        assertTrue("2 likes" in host.texts())
        like().performClick()
        // The count changes as soon as the icon is clicked, before any upload, and upload() must
        // report success.
        assertTrue("3 likes" in host.texts())
        assertTrue(GatheringUploader(app, app.resources, app.activeGathering).upload())
        // the feed opened again shows the server's count, which holds the like (the stored one has 2)
        feed()
        host.waitFor("the like counted") { "3 likes" in host.texts() }
        like().performClick()
        // Clicking again takes the like back locally, from 3 to 2.
        assertTrue("2 likes" in host.texts())
        assertTrue(GatheringUploader(app, app.resources, app.activeGathering).upload())
        feed()
        host.waitFor("the like taken back") { "2 likes" in host.texts() }
        // Both changes were posted to the likes endpoint for entity 901 in order. The like has
        // removed_at null, and the unlike has it set instead of being sent as a delete.
        val likes = host.server.posted("/gatherings/1/likes").map { JSONObject(it) }
        assertEquals(listOf(901L, 901L), likes.map { it.getLong("entity_id") })
        assertEquals(listOf(true, false), likes.map { it.isNull("removed_at") })
    }

    @Test
    fun homePanelHeaderComposesWhenSignedInElseSignsInAndItsFooterOpensTheFeed() {
        // Launches the app's home screen, where the panel is the first RecyclerView.
        host.launch()
        host.waitFor("the panel") { "Slides from the keynote are up." in host.texts() }
        assertEquals("Share something", host.texts()[0])
        val panel = recycler()
        assertEquals("header, 10 posts, footer", 12, panel.adapter!!.itemCount)
        host.tap("Share something")
        // Signed out, the header opens the sign-in screen. After signInAda, the same tap opens the
        // composer.
        assertEquals(VisitorIdentificationActivity::class.java, host.activity.javaClass)
        host.back()
        signInAda(app, app.getString(R.string.mobileprotect_auth_token))
        host.tap("Share something")
        assertEquals(SocialComposeActivity::class.java, host.activity.javaClass)
        host.back()
        // Scrolling to the footer at position 11 and idling binds position 10, so its view holder
        // exists for the click.
        panel.scrollToPosition(11)
        host.idle()
        // the last post opens that post alone
        panel.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        host.idle()
        assertEquals(PostActivity::class.java, host.activity.javaClass)
        host.back()
        // The footer's link must open the full feed.
        host.tap("See all posts")
        assertEquals(SocialListActivity::class.java, host.activity.javaClass)
    }
}
