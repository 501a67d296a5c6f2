/*
 * Shows a paged feed of social objects for a set of feature ids, with media and comments attached.
 * Fresh creation starts a FetchSocialObjects task from the current time with a page size of limit.
 * Scrolling near the end starts another one from the oldest shown item's serverCreatedAt. Three
 * local loaders read non-comment objects (id 10), all of the gathering's media (id 20) and
 * comments (id 30). Each stores its cursor and rebuilds the whole list through buildSocialObjects.
 * A tap opens the detail activity that matches the object's kind.
 */
package com.zenmebex.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zenmebex.android.activities.EventActivity;
import com.zenmebex.android.activities.ExhibitorActivity;
import com.zenmebex.android.activities.NewsStoryActivity;
import com.zenmebex.android.activities.PhotoActivity;
import com.zenmebex.android.activities.PostActivity;
import com.zenmebex.android.activities.SpeakerActivity;
import com.zenmebex.android.activities.VideoActivity;
import com.zenmebex.android.data.FetchResource;
import com.zenmebex.android.data.RecyclerViewClickListener;
import com.zenmebex.android.data.SocialArrayAdapter;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.providers.MediaObjectProvider;
import com.zenmebex.android.data.providers.SocialObjectProvider;
import com.zenmebex.android.util.DateFormats;
import com.zenmebex.android.view_models.SocialObject;
import com.zenmebex.android.widget.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Date;

public class SocialListFragment extends Fragment
{
    Cursor socialObjectsCursor;
    Cursor mediaObjectsCursor;
    Cursor commentsCursor;
    SocialArrayAdapter adapter;
    Gathering gathering;
    /**
     * Starts as the current time, written in the server date format, and moves to the oldest
     * loaded item's serverCreatedAt for each later page.
     */
    String startDate;
    String featureType;
    /**
     * The ids are joined with commas and written directly into the loaders' SQL. For example,
     * {"3","5"} becomes "feature_id IN (3,5)".
     */
    String[] featureIds = new String[0];
    boolean allowLiking = true;

    /**
     * The page size sent with each fetch.
     */
    int limit = 40;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Set before the first fetch, so the first page starts at the current moment.
        startDate = DateFormats.getServerFormat().format(new Date());

        if(getArguments() != null && getArguments().containsKey("featureType")) {
            featureType = getArguments().getString("featureType");
        }

        if (getArguments() != null && getArguments().containsKey("featureIds")) {
            featureIds = getArguments().getStringArray("featureIds");
        }

        if (getArguments() != null && getArguments().containsKey("allowLiking")) {
            allowLiking = getArguments().getBoolean("allowLiking");
        }

        // Fetches only on fresh creation. After recreation from saved state, the loaders alone
        // fill the list from stored rows.
        if (savedInstanceState == null) {
            fetchData(featureIds);
        }

        // Both the gathering and featureIds must be set before initLoader, because each
        // onCreateLoader reads them.
        gathering = getActiveGathering();

        // Ids 10, 20 and 30 keep the three loaders apart. Each one calls buildSocialObjects when
        // its data arrives.
        getLoaderManagerInstance().initLoader(10, getArguments(), new SocialObjectLoader());
        getLoaderManagerInstance().initLoader(20, getArguments(), new MediaObjectLoader());
        getLoaderManagerInstance().initLoader(30, getArguments(), new CommentsLoader());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_recycler_view, container, false);

        RecyclerViewClickListener listener = this::onClick;

        adapter = new SocialArrayAdapter(listener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        RecyclerView recyclerView = view.findViewById(R.id.social_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener calls onLoadMore when scrolling nears the end. The page and totalItemsCount
        // arguments go unused, and paging relies on startDate instead.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The oldest loaded item sets the cursor for the next page, of the same features.
                SocialObject lastItem = adapter.getItem(adapter.getItemCount() - 1);
                // When no last item is returned, no fetch is started.
                if(lastItem != null) {
                    startDate = lastItem.serverCreatedAt;
                    fetchData(featureIds);
                }

            }
        });
        return view;
    }

    private void fetchData(String[] specificFeatures) {
        FetchResource fetchResource = new FetchResource((Activity)getActivity(), featureType);
        // FetchSocialObjects is an inner class bound to fetchResource, so the task runs with that
        // resource's activity and featureType.
        fetchResource.new FetchSocialObjects(startDate, limit, specificFeatures).execute();
    }

    private void onClick(View view, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        SocialObject socialObject = adapter.getItem(position);
        if (socialObject == null) {
            return;
        }

        Intent intent = null;


        Context context = getContext();

        // Each known kind opens its activity with the entity id and feature id. Any other kind
        // leaves intent null, so nothing starts.
        switch (socialObject.kind) {
            case "event":
                intent = new Intent(context, EventActivity.class);
                intent.putExtra("event_id", socialObject.entityId);
                intent.putExtra("feature_id", socialObject.featureId);
                break;
            case "post":
                intent = new Intent(context, PostActivity.class);
                intent.putExtra("post_id", socialObject.entityId);
                intent.putExtra("feature_id", socialObject.featureId);
                break;
            case "photo":
                intent = new Intent(context, PhotoActivity.class);
                intent.putExtra("photo_id", socialObject.entityId);
                intent.putExtra("feature_id", socialObject.featureId);
                break;
            case "video":
                intent = new Intent(context, VideoActivity.class);
                intent.putExtra("video_id", socialObject.entityId);
                intent.putExtra("feature_id", socialObject.featureId);
                break;
            case "news_story":
                intent = new Intent(context, NewsStoryActivity.class);
                intent.putExtra("news_story_id", socialObject.entityId);
                intent.putExtra("feature_id", socialObject.featureId);
                break;
            case "exhibitor":
                intent = new Intent(context, ExhibitorActivity.class);
                intent.putExtra("exhibitor_id", socialObject.entityId);
                intent.putExtra("feature_id", socialObject.featureId);
                break;
          case "speaker":
            intent = new Intent(context, SpeakerActivity.class);
            intent.putExtra("speaker_id", socialObject.entityId);
            intent.putExtra("feature_id", socialObject.featureId);
            break;
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private void buildSocialObjects() {
        // Requires the social objects cursor to have rows; media or comments that arrive earlier
        // wait for it.
        if (socialObjectsCursor == null || socialObjectsCursor.getCount() <= 0) {
            return;
        }
        // Rewinds so every row is visited again on each rebuild.
        socialObjectsCursor.moveToPosition(-1);
        ArrayList<SocialObject> socialObjects = new ArrayList<>();
        while (socialObjectsCursor.moveToNext()) {
            SocialObject socialObject = new SocialObject(socialObjectsCursor);
            if (mediaObjectsCursor != null) {
                socialObject.attachMedia(mediaObjectsCursor);
            }
            // Each object receives the entire comments cursor, just as it receives the entire
            // media cursor.
            if (commentsCursor != null) {
                socialObject.attachComments(commentsCursor);
            }

            socialObject.allowLikes = allowLiking;
            socialObjects.add(socialObject);
        }

        adapter.updateItems(socialObjects);
    }

    private class SocialObjectLoader implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle arguments) {
            // Comments are left out here and loaded separately by CommentsLoader. The feature ids
            // go into the SQL text, while the approval and kind values are passed as arguments.
            String whereClause = String.format("approved = ? AND kind != ? AND feature_id IN (%s)", TextUtils.join(",", featureIds));
            String args[] = {"1", "comment"};
            // liked comes from one like that has not been removed and matches the object's id and
            // kind, or is NULL when there is none. Results are sorted newest first.
            return new CursorLoader(getContext(), SocialObjectProvider.getContentUri(gathering.getId()),
                    new String[]{"*", "(SELECT entity_id FROM likes WHERE likes.removed_at IS NULL AND likes.entity_id = social_objects._id AND likes.kind = social_objects.kind LIMIT 1) AS liked"},
                    whereClause, args, "created_at DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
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
            // With no selection, this loads every media row of the gathering, sorted by
            // social_object_id descending.
            return new CursorLoader(getContext(), MediaObjectProvider.getContentUri(gathering.getId()),
                    new String[]{"*"},
                    null, null, "social_object_id DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // The list is rebuilt only when media rows exist. Without social object rows,
            // buildSocialObjects returns immediately.
            mediaObjectsCursor = data;

            if (data != null && data.getCount() > 0) {
                buildSocialObjects();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }

    private class CommentsLoader implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle arguments) {
            // Uses the same approval and feature filter as the main query, but keeps only rows
            // whose kind equals "comment"; SQLite treats == as equality.
            String whereClause = String.format("approved = ? AND kind == ? AND feature_id IN (%s)", TextUtils.join(",", featureIds));
            String args[] = {"1", "comment"};

            return new CursorLoader(getContext(), SocialObjectProvider.getContentUri(gathering.getId()),
                    new String[]{"*",  "0 AS liked"},
                    whereClause, args, "created_at DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Stored and then used by the next rebuild, whichever loader triggers it.
            commentsCursor = data;

            if (data != null && data.getCount() > 0) {
                buildSocialObjects();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}
