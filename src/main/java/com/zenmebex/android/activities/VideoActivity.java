package com.zenmebex.android.activities;

import android.database.Cursor;
import android.os.Bundle;

import com.zenmebex.android.data.providers.VideoProvider;
import com.zenmebex.android.databinding.VideoViewBinding;
import com.zenmebex.android.fragments.VideoPlayerFragment;
import com.zenmebex.android.util.CursorHelper;

/**
 * One video, started with its video_id: title, subtitle, average rating, description and the
 * player.
 */
public class VideoActivity extends FeatureActivity {
    VideoViewBinding binding;

    public VideoActivity() {
        super("videos", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        long videoId = getIntent().getLongExtra("video_id", 0L);
        try (Cursor video = getContentResolver().query(VideoProvider.getContentUri(getActiveGathering().getId(), videoId), null, null, null, null)) {
            if (video != null && video.moveToFirst()) {
                CursorHelper record = new CursorHelper(video);
                setTitle(record.getString("name"));
                binding.title.setText(record.getString("name"));
                binding.subtitle.setText(record.getString("subhead"));
                binding.averageRating.setRating(video.getFloat(video.getColumnIndexOrThrow("average_rating")));
                if (record.getString("description") != null) {
                    binding.description.loadData(record.getString("description"), "text/html", "utf-8");
                }
                VideoPlayerFragment.setVideoId(this, videoId);
            }
        }
    }
}
