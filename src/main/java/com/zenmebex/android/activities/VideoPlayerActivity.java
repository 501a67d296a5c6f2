/*
 * Plays one video from the video_url extra, using an ExoPlayer attached to the layout's player
 * view. Playback starts as soon as the media is ready. The player is built in onCreate and
 * released in onDestroy.
 */
package com.zenmebex.android.activities;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.zenmebex.android.databinding.VideoPlayerViewBinding;

/**
 * Plays the video at the video_url it is started with.
 */
public class VideoPlayerActivity extends FeatureActivity {
    ExoPlayer player;

    public VideoPlayerActivity() {
        super("activity_feed", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoPlayerViewBinding binding = VideoPlayerViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        player = new ExoPlayer.Builder(this).build();
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("video_url")));
        player.prepare();
        // Asks the player to start on its own once it is prepared, with no tap needed.
        player.setPlayWhenReady(true);
        binding.photoVideo.setPlayer(player);
    }

    @Override
    protected void onDestroy() {
        // Frees the player's decoders and other resources before the activity goes away.
        player.release();
        super.onDestroy();
    }
}
