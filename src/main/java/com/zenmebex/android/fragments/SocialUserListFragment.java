/*
 * Lists the photos posted by one author, identified by the userId and userKind arguments, in a
 * RecyclerView with likes turned off; tapping a photo opens it. The same pattern as the panel list
 * applies: a network fetch on first creation only, then three loaders for photos, media and
 * comments. Each loader stores its cursor in a shared field and rebuilds the full item list. It
 * uses the plain SocialArrayAdapter, so there is no header row and no "more" row.
 */
package com.zenmebex.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import com.zenmebex.android.activities.PhotoActivity;
import com.zenmebex.android.data.FetchResource;
import com.zenmebex.android.data.RecyclerViewClickListener;
import com.zenmebex.android.data.SocialArrayAdapter;
import com.zenmebex.android.data.configuration.Gathering;
import com.zenmebex.android.data.providers.MediaObjectProvider;
import com.zenmebex.android.data.providers.SocialObjectProvider;
import com.zenmebex.android.view_models.SocialObject;

import java.util.ArrayList;

public class SocialUserListFragment extends Fragment {
    /**
     * Fixed at 10 and not read from the arguments; it caps only the photo query.
     */
    int limit = 10;
    /**
     * Both values are bound into the author filters; when the arguments lack them, userId stays 0
     * and userKind stays null.
     */
    long userId;
    String userKind;
    SocialArrayAdapter adapter;
    Gathering gathering;
    Cursor socialObjectsCursor;
    Cursor mediaObjectsCursor;
    Cursor commentsCursor;


    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);

        // gathering is set before the loaders start, because each onCreateLoader reads
        // gathering.getId().
        gathering = getActiveGathering();

        if(getArguments() != null && getArguments().containsKey("userId")) {
            userId = getArguments().getLong("userId" );
        }

        if(getArguments() != null && getArguments().containsKey("userKind")) {
            userKind = getArguments().getString("userKind");
        }

        // The network fetch runs only on first creation; a recreated fragment relies on the
        // loaders.
        if (savedInstance == null) {
            fetchData();
        }

        getLoaderManagerInstance().initLoader(10, getArguments(), new SocialObjectLoader());
        getLoaderManagerInstance().initLoader(20, getArguments(), new MediaObjectLoader());
        getLoaderManagerInstance().initLoader(30, getArguments(), new CommentsLoader());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View v = inflater.inflate(R.layout.social_recycler_view,container,false);

        RecyclerViewClickListener listener = this::onClick;
        adapter = new SocialArrayAdapter(listener);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = v.findViewById(R.id.social_recycler_view);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        return v;
    }

    private void fetchData() {
        // userKind is passed as the second FetchResource argument, the slot that the panel list
        // fills with "activity_feed".
        FetchResource fetchResource = new FetchResource((Activity) getActivity(), userKind);
        FetchResource.FetchUserSocialObjects fetchUserSocialObjects = fetchResource.new FetchUserSocialObjects(userId);
        fetchUserSocialObjects.execute();
    }

    private void onClick(View view, int position) {
        // With no header or "more" row, the position goes straight to getItem. Only "photo" items
        // open anything, which matches the photo-only query.
        SocialObject obj = position != RecyclerView.NO_POSITION ? adapter.getItem(position) : null;
        if( obj != null) {
            if( position != RecyclerView.NO_POSITION) {
                Intent intent = null;
                Context context = getContext();

                switch(obj.kind) {
                    case "photo":
                        intent = new Intent(context, PhotoActivity.class);
                        intent.putExtra("photo_id", obj.entityId);
                        intent.putExtra("feature_id", obj.featureId);
                        break;
                }

                if(intent != null) {
                    context.startActivity(intent);
                }
            }
        }
    }

    private void buildSocialObjects() {
        if(socialObjectsCursor != null && socialObjectsCursor.getCount() > 0) {
            socialObjectsCursor.moveToPosition(-1);

            ArrayList<SocialObject> items = new ArrayList<>();
            while (socialObjectsCursor.moveToNext()) {
                SocialObject item = new SocialObject(socialObjectsCursor);

                if (mediaObjectsCursor != null) {
                    item.attachMedia(mediaObjectsCursor);
                }

                if(commentsCursor != null) {
                    item.attachComments(commentsCursor);
                }

                // Likes are switched off for every item here, whatever the arguments say.
                item.allowLikes = false;
                items.add(item);
            }

            adapter.updateItems(items);
        }
    }

    private class SocialObjectLoader implements LoaderManager.LoaderCallbacks<Cursor> {
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // The four values must stay in the same order as the placeholders in the selection
            // below: approved 1, kind "photo", the author ID, then the author kind.
            String [] selectionArgs = {"1", "photo", String.valueOf(userId), userKind};
            String sortOrder = String.format("created_at DESC LIMIT %s", limit);

            Uri contentUri = SocialObjectProvider.getContentUri(gathering.getId());
            // "liked" holds the entity_id of one matching like that has not been removed, or NULL
            // when there is none.
            String likesSubquery = "(SELECT entity_id FROM likes WHERE likes.removed_at IS NULL AND likes.entity_id = social_objects._id AND likes.kind = social_objects.kind LIMIT 1)";
            String columns[] = {"*", likesSubquery + " AS liked"};

            return new CursorLoader(getContext(), contentUri, columns, "approved = ? AND kind = ? AND author_id = ? AND author_kind = ?", selectionArgs, sortOrder);
        }

        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            socialObjectsCursor = cursor;

            // The field always takes the new cursor, but the list is rebuilt only when that cursor
            // has rows.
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
            // Loads all media for the gathering, not only this author's.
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
            String selection = "approved = ? AND kind = ? AND author_id = ? AND author_kind = ?";
            // Loads this author's approved comments with no feature filter and no LIMIT; "liked"
            // is fixed at 0.
            String[] selectionArgs = {"1", "comment", String.valueOf(userId), userKind};
            Uri contentUri = SocialObjectProvider.getContentUri(gathering.getId());
            String columns[] = {"*", "0 AS liked"};

            return new CursorLoader(getContext(), contentUri, columns, selection, selectionArgs, "created_at DESC");
        }

        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            commentsCursor = cursor;

            // Arriving comments trigger a full rebuild, which does nothing until the photo cursor
            // has rows.
            if(commentsCursor != null && commentsCursor.getCount() > 0) {
                buildSocialObjects();
            }
        }

        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }
}
