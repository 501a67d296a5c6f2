/*
 * Posts to feed 2 through the compose screen after a real sign-in, then reads the stored post back
 * from the providers to check its author and media. Media come in as a faked picker result.
 * Uploaded files are fetched back from the host's server by path so their bytes can be compared.
 * The cases cover text only, a photo that must be stored as JPEG, a video kept byte for byte with
 * a frame image, and a missing file that must show the upload error and keep the screen open.
 */
package com.zenmebex.android.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.data.providers.FileProvider
import com.zenmebex.android.data.providers.MediaObjectProvider
import com.zenmebex.android.data.providers.SocialObjectProvider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import standin.AppHost
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SocialComposeActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val host = AppHost()

    /** Ada signs in as a person would: the server then knows who posts. */
    @Before
    fun signIn() {
        host.start(Intent(app, VisitorIdentificationActivity::class.java))
        host.type("ada@example.org").type("analytical-engine").tap("Sign in")
        // The sign-in screen finishing is taken as the end of sign-in.
        host.waitFor("the sign-in") { host.activity.isFinishing }
    }

    @After
    fun close() = host.close()

    /**
     * With media, the picker's result is delivered before Post is tapped, so the post carries the
     * file.
     */
    private fun compose(text: String, media: Uri? = null) {
        host.start(Intent(app, SocialComposeActivity::class.java).putExtra("feature_id", 2L))
        host.type(text)
        if (media != null) {
            host.tap("Add a photo or video")
            shadowOf(host.activity).receiveResult(shadowOf(host.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(media))
        }
        host.tap("Post")
    }

    /** The post stored from the server's answer, and the media it has: (small image, video). */
    private fun posted(text: String): List<Pair<String?, String?>> {
        host.waitFor("the post") { host.activity.isFinishing }
        val id = app.contentResolver.query(SocialObjectProvider.getContentUri(1), arrayOf("_id", "author_name"), "text = ?", arrayOf(text), null)!!.use {
            assertTrue(it.moveToFirst()); assertEquals("Ada Lovelace", it.getString(1)); it.getLong(0)
        }
        return app.contentResolver.query(MediaObjectProvider.getContentUri(1), arrayOf("small_image_url", "video_url"), "social_object_id = ?", arrayOf("$id"), null)!!.use {
            buildList { while (it.moveToNext()) add(it.getString(0) to it.getString(1)) }
        }
    }

    /** What the media store holds at a media URL it gave. */
    private fun stored(url: String) = URL(host.server.baseUrl() + Uri.parse(url).path).readBytes()

    /**
     * An 8 by 8 bitmap written as PNG into the cache directory; returns the File.
     */
    private fun picture(name: String) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aTextPost() {
        compose("Hello from the hall")
        assertEquals(listOf<Pair<String?, String?>>(), posted("Hello from the hall"))
    }

    @Test
    fun aPhotoIsUploadedThenPosted() {
        compose("The stage", Uri.fromFile(picture("stage.png")))
        val (image, video) = posted("The stage").single()
        // The photo was given as PNG, but its image must sit on the media bucket under a .jpg name
        // and begin with the JPEG start-of-image bytes.
        assertTrue(image!!.startsWith("https://zenmebex-media.s3.amazonaws.com/") && image.endsWith(".jpg"))
        assertEquals(null, video)
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), stored(image).take(2))
    }

    @Test
    fun aVideoIsUploadedWithItsFrameThenPosted() {
        // Values 0 to 999 truncated to Byte repeat every 256, giving a recognisable pattern that
        // the stored video must match exactly.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        val bytes = clip.readBytes()
        // The clip is moved through the app's file provider. The returned URI is both where the
        // frame is registered and what the composer receives.
        val uri = FileProvider.moveFileToPictures(app, Uri.fromFile(clip))
        // the camera's clip has a frame where Robolectric's retriever looks for "any frame" (1 µs)
        ShadowMediaMetadataRetriever.addFrame(app, uri, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        compose("A minute of the talk", uri)
        val (image, video) = posted("A minute of the talk").single()
        assertTrue(video!!.endsWith(".mp4") && image!!.endsWith(".jpg"))
        // The video is stored unchanged, while its frame becomes the .jpg small image.
        assertArrayEquals(bytes, stored(video))
    }

    @Test
    fun aFailedUploadIsTold() {
        // The file was never created, so the upload fails. The error text must show and the
        // compose screen must stay open.
        compose("Lost", Uri.fromFile(File(app.cacheDir, "missing.png")))
        host.waitFor("the error") { app.getString(R.string.upload_failed) in host.texts() }
        assertTrue(host.activity is SocialComposeActivity)
    }
}
