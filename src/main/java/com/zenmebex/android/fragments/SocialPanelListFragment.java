/*
 * Shows a capped list of approved social posts from the features named in the arguments, with an
 * optional compose row at the top and a "more" row at the bottom that opens the full list.
 * onActivityCreated reads limit, featureIds and allowLiking, starts a network fetch on first
 * creation only, and starts three cursor loaders against the active gathering: posts, media
 * objects and comments. Each loader stores its cursor in a shared field and calls
 * buildSocialObjects, which rebuilds every item from the posts cursor and attaches whichever media
 * and comment cursors have arrived so far. onCreateView runs before onActivityCreated in the
 * fragment lifecycle, so the adapter exists before any loader delivers data.
 */
package com.zenmebex.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import com.zenmebex.android.activities.SocialComposeActivity;
import com.zenmebex.android.activities.SocialListActivity;
import com.zenmebex.android.activities.SpeakerActivity;
import com.zenmebex.android.activities.VideoActivity;
import com.zenmebex.android.activities.VisitorIdentificationActivity;
import com.zenmebex.android.data.FetchResource;
import com.zenmebex.android.data.RecyclerViewClickListener;
import com.zenmebex.android.data.SocialArrayAdapter;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.configuration.SocialFeature;
import com.zenmebex.android.data.providers.MediaObjectProvider;
import com.zenmebex.android.data.providers.SocialObjectProvider;
import com.zenmebex.android.view_models.SocialObject;

import java.util.ArrayList;
import java.util.HashMap;

public class SocialPanelListFragment extends Fragment {
    /**
     * Joined with commas straight into the SQL text of the posts and comments queries, so each
     * entry becomes a literal inside the IN list rather than a bound argument.
     */
    String[] featureIds = {};
    SocialPanelArrayAdapter adapter;
    boolean allowLiking = true;
    /**
     * Used in three places: the LIMIT of the posts query, the size passed to the network fetch,
     * and the position where the trailing "more" row begins.
     */
    int limit = 10;

    Gathering gathering;

    /**
     * These cursors are shared between the three loader callbacks and read together by
     * buildSocialObjects; each stays null until its own loader has finished.
     */
    Cursor socialObjectsCursor;
    Cursor mediaObjectsCursor;
    Cursor commentsCursor;

    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);

        // Each argument replaces its default only when its key is present, so a missing key keeps
        // a limit of 10, an empty feature list and liking enabled.
        if (getArguments() != null && getArguments().containsKey("limit")) {
            limit = getArguments().getInt("limit");
        }

        if (getArguments() != null && getArguments().containsKey("featureIds")) {
            featureIds = getArguments().getStringArray("featureIds");
        }

        if (getArguments() != null && getArguments().containsKey("allowLiking")) {
            allowLiking = getArguments().getBoolean("allowLiking");
        }

        // A non-null saved state means the fragment is being recreated, so the network fetch is
        // skipped and the loaders supply the existing data.
        if (savedInstance == null) {
            fetchData();
        }

        // gathering must be set before initLoader, because each onCreateLoader builds its content
        // URI from gathering.getId().
        gathering = getActiveGathering();
        // Each query needs its own ID, because initLoader given an ID that already exists reuses
        // that loader instead of creating a new one.
        getLoaderManagerInstance().initLoader(10, getArguments(), new SocialObjectLoader());
        getLoaderManagerInstance().initLoader(20, getArguments(), new MediaObjectLoader());
        getLoaderManagerInstance().initLoader(30, getArguments(), new CommentsLoader());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View v = inflater.inflate(R.layout.social_recycler_view,container,false);

        RecyclerViewClickListener listener = this::onClick;
        adapter = new SocialPanelArrayAdapter(listener);

        HashMap headerMap;

        // The header is installed only when the serialized map holds a "label" key; otherwise
        // adapter.headerHash is left untouched.
        if( getArguments() != null && getArguments().containsKey("hashMap") ) {
            headerMap = (HashMap) getArguments().getSerializable("hashMap");

            if( headerMap != null && headerMap.containsKey("label") ) {
                adapter.headerHash = headerMap;
            }
        }

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = v.findViewById(R.id.social_recycler_view);
        recyclerView.setLayoutManager(llm);
        // With nested scrolling disabled, this RecyclerView does not pass its scroll events on to
        // a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        return v;
    }

    private void fetchData() {
        // The fetch always targets the "activity_feed" feature, whatever featureIds holds, and
        // asks for limit objects.
        String feature = "activity_feed";

        FetchResource fetchResource = new FetchResource((Activity) getActivity(), feature);
        FetchResource.FetchSocialObjects fetchSocialObjects = fetchResource.new FetchSocialObjects(null, limit, null);
        fetchSocialObjects.execute();
    }

    private void composePost() {
        Activity currentActivity = (Activity) getActivity();

        // Authenticated visitors open the compose screen for the activity_feed feature's ID;
        // anyone else is sent to visitor identification first.
        if( currentActivity.getGDApplication().getIdentification().isAuthenticated() ) {
            SocialFeature socialFeature = (SocialFeature) currentActivity.getFeatures().get("activity_feed");
            Intent intent = new Intent(getContext(), SocialComposeActivity.class);
            intent.putExtra("feature_id", socialFeature.getId());

            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), VisitorIdentificationActivity.class);
            startActivity(intent);
        }
    }

    private void onClick(View view, int position) {
        // With limit 10 and a header shown, position 0 composes a post, position 11 and above
        // opens the full list, and positions 1 to 10 are passed to getItem.
        if( adapter.displayHeader() && position == 0 ) {
            composePost();
            return;
        }

        // The trailing "more" row sits after limit items and the header. It opens the full list.
        if( position >= limit + (adapter.displayHeader() ? 1 : 0)) {
            Intent intent = new Intent(getContext(), SocialListActivity.class);
            startActivity(intent);
            return;
        }

        // A click on a row that no longer has an adapter position resolves to null, so nothing
        // opens.
        SocialObject obj = position != RecyclerView.NO_POSITION ? adapter.getItem(position) : null;
        if( obj != null) {
            if( position != RecyclerView.NO_POSITION) {
                Intent intent = null;
                Context context = getContext();

                // Each known kind opens its own detail screen, with an ID extra named after the
                // kind plus the feature ID; any other kind leaves intent null and the click does
                // nothing.
                switch(obj.kind) {
                    case "post":
                        intent= new Intent(context, PostActivity.class);
                        intent.putExtra("post_id", obj.entityId);
                        intent.putExtra("feature_id", obj.featureId);
                        break;
                    case "event":
                        intent = new Intent(context, EventActivity.class);
                        intent.putExtra("event_id", obj.entityId);
                        intent.putExtra("feature_id", obj.featureId);
                        break;
                    case "speaker":
                        intent = new Intent(context, SpeakerActivity.class);
                        intent.putExtra("speaker_id", obj.entityId);
                        intent.putExtra("feature_id", obj.featureId);
                        break;
                    case "exhibitor":
                        intent = new Intent(context, ExhibitorActivity.class);
                        intent.putExtra("exhibitor_id", obj.entityId);
                        intent.putExtra("feature_id", obj.featureId);
                        break;
                    case "news_story":
                        intent = new Intent(context, NewsStoryActivity.class);
                        intent.putExtra("news_story_id", obj.entityId);
                        intent.putExtra("feature_id", obj.featureId);
                        break;
                    case "photo":
                        intent = new Intent(context, PhotoActivity.class);
                        intent.putExtra("photo_id", obj.entityId);
                        intent.putExtra("feature_id", obj.featureId);
                        break;

                    case "video":
                        intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("video_id", obj.entityId);
                        intent.putExtra("feature_id", obj.featureId);
                        break;
                }

                if(intent != null) {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Every loader that finishes rebuilds the whole list, so media or comments that arrive later
     * trigger another full pass. When the posts cursor is null or empty, the previous items stay
     * in place.
     */
    private void buildSocialObjects() {
        if(socialObjectsCursor != null && socialObjectsCursor.getCount() > 0) {
            // The cursor is rewound before the first row because earlier rebuilds may have left it
            // at its end.
            socialObjectsCursor.moveToPosition(-1);

            ArrayList<SocialObject> items = new ArrayList<>();
            while (socialObjectsCursor.moveToNext()) {
                SocialObject item = new SocialObject(socialObjectsCursor);

                if (mediaObjectsCursor != null) {
                    // The whole media and comments cursors are handed to each item in turn.
                    item.attachMedia(mediaObjectsCursor);
                }

                if(commentsCursor != null) {
                    item.attachComments(commentsCursor);
                }

                item.allowLikes = allowLiking;
                items.add(item);
            }

            adapter.updateItems(items);
        }
    }

    private class SocialObjectLoader implements LoaderManager.LoaderCallbacks<Cursor> {
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The approval flag and the excluded kind "comment" are bound through the ?
            // placeholders, while the feature IDs go into the text; for example, {"3","7"} gives
            // "feature_id IN (3,7)".
            String selection = String.format("approved = ? AND kind != ? AND feature_id IN (%s)", TextUtils.join(",", featureIds));
            String[] selectionArgs = {"1", "comment"};
            // CursorLoader has no separate limit parameter, so LIMIT is appended to the sort
            // order; with a limit of 10 this gives "created_at DESC LIMIT 10".
            String sortOrder = String.format("created_at DESC LIMIT %s", limit);

            Uri contentUri = SocialObjectProvider.getContentUri(gathering.getId());
            // The subquery returns the entity_id of one like that matches the row's id and kind
            // and has not been removed, or NULL when there is none, so a non-null "liked" column
            // marks the post as liked.
            String likesSubquery = "(SELECT entity_id FROM likes WHERE likes.removed_at IS NULL AND likes.entity_id = social_objects._id AND likes.kind = social_objects.kind LIMIT 1)";
            String columns[] = {"*", likesSubquery + " AS liked"};

            return new CursorLoader(getContext(), contentUri, columns, selection, selectionArgs, sortOrder);
        }

        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // The field always takes the new cursor, but the list is rebuilt only when that cursor
            // has rows.
            socialObjectsCursor = cursor;

            if(socialObjectsCursor != null && socialObjectsCursor.getCount() > 0) {
                buildSocialObjects();
            }
        }

        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    private class MediaObjectLoader implements LoaderManager.LoaderCallbacks<Cursor> {
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Uri contentUri = MediaObjectProvider.getContentUri(gathering.getId());
            // Loads every media row for the gathering, newest social object first, with no filter
            // by feature; the rebuild it triggers does nothing until the posts cursor has rows.
            return new CursorLoader(getContext(), contentUri, new String[]{"*"}, null, null, "social_object_id DESC");
        }

        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            mediaObjectsCursor = cursor;

            if(mediaObjectsCursor != null && mediaObjectsCursor.getCount() > 0) {
                buildSocialObjects();
            }
        }

        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    private class CommentsLoader implements LoaderManager.LoaderCallbacks<Cursor> {
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Uses the same feature filter but keeps only the "comment" kind. It has no LIMIT, and
            // "liked" is fixed at 0 because comments are not checked against likes.
            String selection = String.format("approved = ? AND kind == ? AND feature_id IN (%s)", TextUtils.join(",", featureIds));
            String[] selectionArgs = {"1", "comment"};
            Uri contentUri = SocialObjectProvider.getContentUri(gathering.getId());
            String columns[] = {"*", "0 AS liked"};

            return new CursorLoader(getContext(), contentUri, columns, selection, selectionArgs, "created_at DESC");
        }

        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            commentsCursor = cursor;

            if(commentsCursor != null && commentsCursor.getCount() > 0) {
                buildSocialObjects();
            }
        }

        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }

    private class SocialPanelArrayAdapter extends SocialArrayAdapter {
        protected SocialPanelArrayAdapter(RecyclerViewClickListener listener) {
            super(listener);
        }

        /**
         * Adds the compose header and the "more" row to the item count. For example, 10 items with
         * a limit of 10 and a header give 12 rows, while 7 items with a header give 8.
         */
        public int getItemCount() {
            int count = super.getItemCount();
            int total = count;

            if(displayHeader()) {
                total++;
            }

            // Extra trailing row when the list is filled up to the limit
            if(count >= limit) {
                total++;
            }

            return total;
        }
    }
}
