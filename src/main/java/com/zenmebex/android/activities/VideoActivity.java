/*
 * Shows one video of the active gathering with its social block, and offers a helper that lists
 * the videos linked to a record. onCreate reads the video's row from VideoProvider by the video_id
 * extra and fills the title, subtitle, rating and HTML description. It then passes the video id to
 * VideoPlayerFragment. The comment list is shown whether or not the row was found. showVideoList
 * builds a loader over a given uri, filtered on one column, and opens VideoActivity for a tapped
 * row.
 */
package com.zenmebex.android.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.zenmebex.android.R;
import com.zenmebex.android.data.loaders.SimpleCursorAdapterLoader;

import com.zenmebex.android.data.providers.VideoProvider;
import com.zenmebex.android.databinding.VideoViewBinding;
import com.zenmebex.android.fragments.VideoPlayerFragment;
import com.zenmebex.android.util.CursorHelper;

import java.util.Arrays;
import java.util.List;

/**
 * One video, started with its video_id: title, subtitle, average rating, description, the player,
 * and its comments.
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
                // The rating is read as a float straight from the cursor rather than through
                // CursorHelper.
                binding.averageRating.setRating(video.getFloat(video.getColumnIndexOrThrow("average_rating")));
                if (record.getString("description") != null) {
                    binding.description.loadData(record.getString("description"), "text/html", "utf-8");
                }
                // Only reached when the video's row was found.
                VideoPlayerFragment.setVideoId(this, videoId);
            }
        }
        // Comments are keyed by the type videos and this id, and are shown even when no row
        // matched.
        showSocialBlock(R.id.comment_list_fragment, binding.getRoot(), "videos", videoId);
    }

    /** Lists the videos of a record (the rows of the uri whose column is the record's id); a tap opens one. */
    static void showVideoList(FeatureActivity activity, ListView list, Uri uri, String column, long id) {
        SimpleCursorAdapterLoader videos = new SimpleCursorAdapterLoader(activity, R.layout.video_list_item, uri) {
            @Override
            protected SimpleCursorAdapter createAdapter(Context context, int layout) {
                return new SimpleCursorAdapter(context, layout, null, new String[]{"name", "subhead"}, new int[]{R.id.title, R.id.subtitle}, 0);
            }

            @Override
            protected SimpleCursorAdapter.ViewBinder createViewBinder() {
                // With no binder, the adapter's default binding writes name and subhead as plain
                // text.
                return null;
            }

            @Override
            protected void prepareQuery(Bundle args, List<String> columns, List<String> selections, List<String> selectionArgs, List<String> order) {
                // The columns are qualified with videos, but the result column is still named _id,
                // which the adapter needs for its row ids.
                columns.addAll(Arrays.asList("videos._id", "videos.name", "subhead"));
                // The column name goes into the SQL exactly as given, and only the id is passed as
                // an argument. Example: column record_id with id 4 gives "record_id = ?" with "4".
                selections.add(column + " = ?");
                selectionArgs.add(String.valueOf(id));
                order.add("videos.name");
            }
        };
        list.setAdapter(videos.getAdapter());
        // The click's id is the adapter's row id, taken from the _id column, so it is the tapped
        // video's id.
        list.setOnItemClickListener((parent, view, position, videoId) -> activity.startActivity(new Intent(activity, VideoActivity.class).putExtra("video_id", videoId)));
        // A new loader id for each list lets one screen hold several of these lists.
        activity.getLoaderManagerInstance().initLoader(activity.generateLoaderId(), null, videos);
    }
}
