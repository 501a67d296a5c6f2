/*
 * Builds the videos screen on the searchable, filterable tab base. getTabs() makes one tab per
 * distinct list_name, and getSearchFragment() supplies the fragment that searches all of the
 * videos. VideoListFragment and VideoSearchFragment only add selections and an order to the query
 * that their base class runs. The search fragment keeps the typed text and the picked terms, and
 * restarts its loader whenever either one changes.
 */
package com.zenmebex.android.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.zenmebex.android.R;
import com.zenmebex.android.action_providers.ISearchActionObserver;
import com.zenmebex.android.data.ResourceDependency;
import com.zenmebex.android.data.providers.VideoProvider;
import com.zenmebex.android.fragments.AbstractVideoListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "videos" feature's screen: a tab for each list of the feature's videos, and a search by name
 * and by terms. The videos and their terms are fetched from the server as the screen opens.
 */
public class VideosActivity extends SearchableFilterableTabBarActivity<VideosActivity.VideoSearchFragment> {
    public VideosActivity() {
        super("videos", "videos", R.menu.videos, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data loads in the background, so an early getTabs() call may find no rows yet.
        ResourceDependency.loadInBackground(this, getActiveGathering(), "terms", "videos_terms", "videos");
    }

    @Override
    protected List<Pair<String, Fragment>> getTabs() {
        List<Pair<String, Fragment>> tabs = new ArrayList<>();
        // Without a feature_id extra, the list names of every video count. With one, only that
        // feature's list names count.
        long featureId = getIntent().getLongExtra("feature_id", 0);
        try (Cursor lists = getContentResolver().query(VideoProvider.getContentUri(getActiveGathering().getId()),
                new String[]{"DISTINCT list_name"}, featureId > 0 ? "feature_id = ?" : null,
                featureId > 0 ? new String[]{String.valueOf(featureId)} : null, "list_name")) {
            while (lists != null && lists.moveToNext()) {
                VideoListFragment fragment = new VideoListFragment();
                Bundle args = new Bundle();
                // The list name both titles the tab and selects the fragment's rows.
                args.putString("list_name", lists.getString(0));
                fragment.setArguments(args);
                tabs.add(Pair.create(lists.getString(0), fragment));
            }
        }
        return tabs;
    }

    @Override
    protected VideoSearchFragment getSearchFragment() {
        return new VideoSearchFragment();
    }

    /** The videos of one list, by name. */
    public static class VideoListFragment extends AbstractVideoListFragment {
        @Override
        protected void prepareQuery(Bundle args, List<String> columns, List<String> selections, List<String> selectionArgs, List<String> order) {
            selections.add("list_name = ?");
            selectionArgs.add(args.getString("list_name"));
            order.add("videos.name");
        }
    }

    /** All the feature's videos whose name holds the typed text and that have a picked term of each term set. */
    public static class VideoSearchFragment extends AbstractVideoListFragment implements ISearchActionObserver, TermFilterActivity.ITermFilterListener {
        String searchText = "";
        Map<Long, List<Long>> selectedTerms = new HashMap<>();

        @Override
        public void onSearchTextChanged(String text) {
            searchText = text;
            reload();
        }

        @Override
        public void onFilterChanged(Map<Long, List<Long>> selectedTerms) {
            this.selectedTerms = selectedTerms;
            reload();
        }

        private void reload() {
            // A loaderId of 0 means the loader has not started yet. Its first load still uses the
            // current text and terms, because prepareQuery reads them.
            if (loaderId != 0) {
                getLoaderManagerInstance().restartLoader(loaderId, getArguments(), adapterLoader);
            }
        }

        @Override
        protected void prepareQuery(Bundle args, List<String> columns, List<String> selections, List<String> selectionArgs, List<String> order) {
            // Empty text adds no name condition.
            if (!searchText.isEmpty()) {
                selections.add("videos.name LIKE ?");
                selectionArgs.add("%" + searchText + "%");
            }
            // Each term set adds one IN clause, so a video needs a picked term in every set, and
            // any one picked term of a set is enough. Example: {3: [10, 11], 4: [20]} adds term_id
            // IN (?, ?) and term_id IN (?), with the arguments 10, 11 and 20.
            for (List<Long> terms : selectedTerms.values()) {
                selections.add("videos._id IN (SELECT video_id FROM videos_terms WHERE term_id IN ("
                        + TextUtils.join(", ", Collections.nCopies(terms.size(), "?")) + "))");
                for (Long term : terms) {
                    selectionArgs.add(term.toString());
                }
            }
            order.add("videos.name");
        }
    }
}
