/*
 * Shows one video inside a fragment, using a loader to fetch its row from the video content
 * provider. The companion places a fragment for a video id unless one with that id's tag already
 * exists. Attaching starts the loader, and each delivered row picks one of two views. A row with
 * media_url opens a signed URL in the web view; otherwise an ExoPlayer plays playlist_url. The
 * player is released on pause and rebuilt on resume by asking the same loader id again.
 */
package com.zenmebex.android.fragments

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import com.zenmebex.android.Activity
import com.zenmebex.android.Config
import com.zenmebex.android.Fragment
import com.zenmebex.android.R
import com.zenmebex.android.data.providers.VideoProvider
import com.zenmebex.android.databinding.VideoPlayerFragmentBinding
import com.zenmebex.android.util.CryptoUtils
import com.zenmebex.android.util.CursorHelper
import com.zenmebex.android.util.DateFormats
import com.zenmebex.android.util.WebViews

import java.util.Date

/**
 * The default null id lets the system recreate the fragment with no arguments passed to the
 * constructor.
 */
class VideoPlayerFragment(videoId: Long? = null) : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    init {
        // The id travels in the arguments, which the system hands back to the fragment it recreates.
        if (videoId != null) arguments = Bundle().apply { putLong("video_id", videoId) }
    }

    /**
     * Bundle.getLong gives 0 for a missing key, so this is null only when the fragment has no
     * arguments at all.
     */
    private val videoId: Long? get() = arguments?.getLong("video_id")
    private lateinit var binding: VideoPlayerFragmentBinding
    private var player: ExoPlayer? = null
    /**
     * Set once in onAttach and reused in onResume, so both calls reach the same loader; it stays 0
     * when there is no video id.
     */
    private var loaderId = 0

    companion object {
        @JvmStatic
        fun setVideoId(activity: Activity, videoId: Long) {
            // The video id doubles as the fragment tag, so asking again for the video already
            // shown leaves that fragment in place.
            val tag = videoId.toString()
            if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                activity.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.video_player, VideoPlayerFragment(videoId), tag)
                        .commit()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoPlayerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (videoId != null) {
            loaderId = generateLoaderId()
            loaderManagerInstance.initLoader(loaderId, arguments, this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Released on pause, the player is built again from the row the loader hands back: on start
        // by the loader itself, else on resume.
        player?.release()
    }

    override fun onResume() {
        super.onResume()
        // Only a player released by onPause triggers this; on the web view path the player is null
        // and nothing is reloaded.
        if (player?.isReleased == true) loaderManagerInstance.initLoader(loaderId, arguments, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val projection = arrayOf("playlist_url",
                                 "media_url",
                                 "media_uuid",
                                 "media_secret")
        return CursorLoader(
                requireActivity(),
                VideoProvider.getContentUri(activeGathering.id, videoId!!),
                projection, null, null, null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // A null or empty cursor leaves both views as they were.
        if (cursor?.moveToFirst() == true) {
            CursorHelper(cursor).run {

                // The presence of media_url alone picks the web view path over the player.
                getString("media_url")?.also {
                    val secret = getString("media_secret")!!

                    val url = if (!Config.PRODUCTION) it.replace("devhost.example", "devhost.emulator.example") else it
                    val expires = "3600"
                    // The signature covers the path of the rewritten URL, which is the same URL
                    // that gets loaded below.
                    val (timestamp, signature) = hmacSignature(uri = Uri.parse(url), expires = expires, secret = secret)

                    binding.webView.visibility = View.VISIBLE
                    binding.videoPlayer.visibility = View.GONE
                    WebViews.loadUrlFullFeatured(
                            binding.webView,
                            Uri.parse(url).buildUpon()
                                    .appendQueryParameter("expires", expires)
                                    .appendQueryParameter("timestamp", timestamp)
                                    .appendQueryParameter("signature", signature).toString())
                } ?: run {

                    // Create a player instance, in place of one made for an earlier delivery.
                    player?.release()
                    player = ExoPlayer.Builder(requireActivity()).build()

                    // Without a playlist_url the player is still attached to the view, but it has
                    // no media item.
                    getString("playlist_url")?.also {
                        player?.setMediaItem(MediaItem.fromUri(it))
                        player?.prepare()
                    }

                    binding.videoPlayer.player = player
                    binding.webView.visibility = View.GONE
                    binding.videoPlayer.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun hmacSignature(method: String = "GET",
                              uri: Uri,
                              expires: String,
                              secret: String): Pair<String, String> {
        val timestamp = DateFormats.getServerFormat().format(Date())
        // The method, path, timestamp and expires are joined with spaces, and a null path is
        // dropped; for path /v/7 this gives "GET /v/7 <timestamp> 3600" followed by two newlines.
        val stringToSign = listOf(method, uri.path, timestamp, expires).filterNotNull().joinToString(" ") + "\n\n"
        val signature = CryptoUtils.hmacSha256(stringToSign, secret)
        return Pair(timestamp, signature)
    }

    /**
     * The cursor is read in full inside onLoadFinished and no reference to it is kept, so there is
     * nothing to clear here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {}
}
