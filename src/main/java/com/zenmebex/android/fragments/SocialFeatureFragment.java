/*
 * Shows one social object, chosen by entityId, and the objects whose resource_id points to it,
 * along with their media, in a RecyclerView. onActivityCreated reads the arguments, then starts
 * two loaders: id 10 for the social objects and id 20 for their media. Each loader stores its
 * cursor in a field and rebuilds the whole list through buildSocialObjects, which attaches the
 * media cursor to every object. The adapter is created in onCreateView. A tap opens the author's
 * profile, or plays the video when the first media object has one.
 */
package com.zenmebex.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmebex.android.Activity;
import com.zenmebex.android.Fragment;
import com.zenmebex.android.R;
import com.zenmebex.android.activities.AttendeeActivity;
import com.zenmebex.android.activities.FeatureActivity;
import com.zenmebex.android.activities.MemberActivity;
import com.zenmebex.android.activities.SocialListActivity;
import com.zenmebex.android.activities.SpeakerActivity;
import com.zenmebex.android.activities.VideoPlayerActivity;
import com.zenmebex.android.data.RecyclerViewClickListener;
import com.zenmebex.android.data.SocialArrayAdapter;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.providers.MediaObjectProvider;
import com.zenmebex.android.data.providers.SocialObjectProvider;
import com.zenmebex.android.util.FeatureResourceLoader;
import com.zenmebex.android.view_models.SocialObject;

import java.util.ArrayList;

public class SocialFeatureFragment extends Fragment {
    /**
     * These hold the latest cursors from the two loaders, which can finish in either order.
     */
    Cursor socialObjectsCursor;
    Cursor mediaObjectsCursor;
    SocialArrayAdapter adapter;
    Gathering gathering;
    Long entityId;
    Long featureId;
    /**
     * Defaults to true when the argument is missing and is copied onto every built object.
     */
    boolean allowLiking = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("entityId")) {
            entityId = getArguments().getLong("entityId");
        }

        if (getArguments() != null && getArguments().containsKey("featureId")) {
            featureId = getArguments().getLong("featureId");
        }

        if (getArguments() != null && getArguments().containsKey("allowLiking")) {
            allowLiking = getArguments().getBoolean("allowLiking");
        }

        // Must be set before initLoader, because initLoader calls onCreateLoader, which reads
        // gathering.getId().
        gathering = getActiveGathering();

        // Ids 10 and 20 keep the two loaders apart in this fragment's loader manager. The cast
        // requires the host context to be a FeatureActivity.
        getLoaderManagerInstance().initLoader(10, getArguments(), new SocialObjectLoader((FeatureActivity)getContext(), SocialListActivity.class));
        getLoaderManagerInstance().initLoader(20, getArguments(), new MediaObjectLoader());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_recycler_view, container, false);

        RecyclerViewClickListener listener = this::onClick;

        adapter = new SocialArrayAdapter(listener);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        RecyclerView recyclerView = view.findViewById(R.id.social_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void onClick(View view, int position) {
        // The holder can report NO_POSITION while it is not bound to an adapter item.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        SocialObject socialObject = adapter.getItem(position);
        if (socialObject == null) {
            return;
        }

        Intent intent = null;


        Context context = getContext();


        // A null authorKind becomes "none", which matches no case, so nothing is started unless
        // the video check below applies.
        String kind = socialObject.authorKind != null ? socialObject.authorKind : "none";
        // Handle video
        if (socialObject.mediaObjects.size() > 0 && socialObject.mediaObjects.get(0).videoUrl != null) {
            // A video in the first media object takes priority over the author's kind.
            kind = "video";
        }

        switch (kind) {
            case "speakers":
                intent = new Intent(context, SpeakerActivity.class);
                intent.putExtra("speaker_id", socialObject.authorId);
                break;
            case "members":
                intent = new Intent(context, MemberActivity.class);
                intent.putExtra("member_id", socialObject.authorId);
                break;
            case "attendees":
                intent = new Intent(context, AttendeeActivity.class);
                intent.putExtra("attendee_id", socialObject.authorId);
                break;
            case "video":
                intent = new Intent(context, VideoPlayerActivity.class);
                // Only the first media object's URL is passed to the player.
                intent.putExtra("video_url", socialObject.mediaObjects.get(0).videoUrl);
                break;
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private void buildSocialObjects() {
        // Nothing is built until the social objects cursor has rows, so media that arrives first
        // has no effect until then.
        if (socialObjectsCursor == null || socialObjectsCursor.getCount() <= 0) {
            return;
        }
        // Rewinds to before the first row so moveToNext visits every row, even after an earlier
        // rebuild has already walked the cursor.
        socialObjectsCursor.moveToPosition(-1);
        ArrayList<SocialObject> socialObjects = new ArrayList<>();
        while (socialObjectsCursor.moveToNext()) {
            SocialObject socialObject = new SocialObject(socialObjectsCursor);
            if (mediaObjectsCursor != null) {
                // Each object receives the entire media cursor.
                socialObject.attachMedia(mediaObjectsCursor);
            }

            socialObject.allowLikes = allowLiking;
            socialObjects.add(socialObject);
        }

        // Replaces the adapter's items with the newly built list.
        adapter.updateItems(socialObjects);
    }


    private class SocialObjectLoader extends FeatureResourceLoader {
        public SocialObjectLoader(FeatureActivity activity, Class<? extends Activity> listActivityClass) {
            super(activity, listActivityClass);
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle arguments) {
            // Fills the three placeholders: approved = 1, and both _id and resource_id equal to
            // entityId. For example, entityId 42 gives {"1","42","42"}, which selects object 42
            // and every object whose resource_id is 42.
            String args[] = {"1", String.valueOf(entityId), String.valueOf(entityId)};
            // liked is the entity_id of one like that has not been removed and matches the
            // object's id and kind, or NULL when there is none. Rows are sorted by resource_id
            // ascending, then newest first.
            return new CursorLoader(SocialFeatureFragment.this.getContext(), SocialObjectProvider.getContentUri(gathering.getId()),
                    new String[]{"*", "(SELECT entity_id FROM likes WHERE likes.removed_at IS NULL AND likes.entity_id = social_objects._id AND likes.kind = social_objects.kind LIMIT 1) AS liked"},
                    "approved = ? AND (_id = ? OR resource_id = ?)", args, "resource_id, created_at DESC");
        }

        @Override
        public void onLoadFinishedWithRow(Loader<Cursor> loader, Cursor data) {
            // The cursor is stored even when empty, but the list is rebuilt only when it has rows,
            // so an empty result leaves the earlier items on screen.
            socialObjectsCursor = data;

            if (data != null && data.getCount() > 0) {
                buildSocialObjects();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }

    private class MediaObjectLoader implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle arguments) {
            // Selects media for entityId itself or for any object whose resource_id is entityId,
            // which is the same set of objects the social loader reads.
            return new CursorLoader(getContext(), MediaObjectProvider.getContentUri(gathering.getId()),
                    new String[]{"*"},
                    "social_object_id = ? OR social_object_id IN (SELECT _id FROM social_objects WHERE resource_id = ?)",
                    new String[]{String.valueOf(entityId), String.valueOf(entityId)}, "social_object_id DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            mediaObjectsCursor = data;

            if (data != null && data.getCount() > 0) {
                buildSocialObjects();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}
