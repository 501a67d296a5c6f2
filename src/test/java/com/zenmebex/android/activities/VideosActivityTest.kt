/*
 * Drives the videos screen for feature 5 against the host's server: searching by text, filtering
 * by terms, saving the filters to shared preferences, and opening a video either in a web view
 * with a signed media URL or in a media3 player. Each test starts through open, which waits until
 * a given video title and the Filter button are both on screen. videos keeps only the known
 * titles, in the order they appear on screen, so list contents can be compared while other texts
 * are ignored.
 */
package com.zenmebex.android.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.fragments.VideoPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

// a screen tall enough for every row of a list
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class VideosActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * JUnit builds a new instance for each test, so each test gets its own host, released by
     * close.
     */
    private val host = AppHost()
    private val names = setOf("Opening keynote", "Compilers for everyone", "Building robots")

    @After
    fun close() = host.close()

    private fun open(shown: String = "Opening keynote") {
        host.start(Intent(app, VideosActivity::class.java).putExtra("feature_id", 5L))
        // Waiting for the Filter text as well as the title makes sure the terms have loaded, not
        // only the list.
        host.waitFor("the videos and their terms") { shown in host.texts() && "Filter" in host.texts() }
    }

    private fun videos() = host.texts().filter { it in names }

    @Test
    fun searchByTextFilterByTermsAndClear() {
        open()
        assertEquals(listOf("Talks", "Workshops"), host.texts().take(2))
        host.tap("Search").type("robot")
        host.waitFor("the video found") { videos() == listOf("Building robots") }
        // Typing an empty query clears the search, so the filter step starts from all videos.
        host.type("")
        host.tap("Filter").tap("Workshop").tap("Apply")
        // An applied filter puts "Filter: " and the chosen term names first among the screen's
        // texts.
        assertEquals("Filter: Workshop", host.texts().first())
        // The expected lists are in alphabetical order of title, as the screen shows them.
        host.waitFor("the workshops") { videos() == listOf("Building robots", "Compilers for everyone") }
        host.tap("Filter").tap("Clear")
        // Clear removes the label at once, while the list catches up later.
        assertFalse(host.texts().any { it.startsWith("Filter:") })
        // lists load in the background
        host.waitFor("all videos") { videos() == listOf("Building robots", "Compilers for everyone", "Opening keynote") }
    }

    @Test
    fun savedFiltersApplyWhenTheScreenOpensAgain() {
        open()
        host.tap("Filter").tap("Workshop").tap("Advanced").tap("Apply")
        // The filters are saved in the default preferences file, under a key for gathering 1's
        // videos list, as a JSON string.
        val saved = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getString("gatherings/1/filters/videos", null)
        // The lambda turns the JSON object into a Kotlin map of string lists, so the comparison
        // ignores key order. Workshop and Advanced give one entry under each of two keys.
        assertEquals(mapOf("7" to listOf("72"), "8" to listOf("82")), org.json.JSONObject(saved!!).let { json ->
            json.keys().asSequence().associateWith { k -> json.getJSONArray(k).let { a -> (0 until a.length()).map { a.getString(it) } } }
        })
        // This open waits for "Compilers for everyone" because the saved filter lets only that
        // video through, so the keynote would never appear.
        open("Compilers for everyone")
        assertEquals("Filter: Workshop, Advanced", host.texts().first())
        host.waitFor("the advanced workshop") { videos() == listOf("Compilers for everyone") }
    }

    @Test
    fun mediaUrlIsSignedAndAPlaylistPlaysInThePlayer() {
        open()
        host.tap("Compilers for everyone")
        assertEquals(listOf("Compilers for everyone", "Grace Hopper"), host.texts().take(2))
        // Robolectric's WebView shadow records the last URL loaded: the media file with its query
        // parameters.
        val page = Uri.parse(shadowOf(host.activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // Clearing the query before comparing checks the host and path apart from the signing
        // parameters.
        assertEquals(host.server.baseUrl() + "/media/502.mp4", page.buildUpon().clearQuery().build().toString())
        // The expected signature is HMAC-SHA256 over "GET <path> <timestamp> <expires>" followed
        // by two newlines, hex-encoded in lowercase at two digits per byte. The timestamp is taken
        // from the URL itself, so only the key and the layout of the signed string are fixed.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("compiler-secret".toByteArray(), "HmacSHA256")) }
        val signed = "GET /media/502.mp4 ${page.getQueryParameter("timestamp")} 3600\n\n"
        assertEquals("3600", page.getQueryParameter("expires"))
        assertEquals(mac.doFinal(signed.toByteArray()).joinToString("") { "%02x".format(it) }, page.getQueryParameter("signature"))

        host.back().tap("Opening keynote")
        // This is a lambda, so each call looks up the view's current player again instead of
        // keeping the first one.
        val player = { host.all<PlayerView>(host.activity.window.decorView).single().player }
        val keynote = Uri.parse(host.server.baseUrl() + "/media/501/video.mp4")
        assertEquals(keynote, player()!!.currentMediaItem!!.localConfiguration!!.uri)
        // released while another window covers the screen, the player is built again when it is back
        val released = player()
        val screens = (host.activity as VideoActivity).supportFragmentManager
        val video = screens.fragments.filterIsInstance<VideoPlayerFragment>().single()
        // setMaxLifecycle with commitNow takes the fragment down to STARTED at once and then back
        // to RESUMED. The wait compares with !== because a rebuilt player is a new object.
        listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED).forEach { screens.beginTransaction().setMaxLifecycle(video, it).commitNow() }
        host.waitFor("the player built again") { player() != null && player() !== released }
        assertEquals(keynote, player()!!.currentMediaItem!!.localConfiguration!!.uri)
        // After host.turn, the player is looked up again and must still hold the keynote's URI.
        host.turn().waitFor("the player after turning") { player()?.currentMediaItem?.localConfiguration?.uri == keynote }
    }
}
