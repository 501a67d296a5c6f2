/*
 * Lets the visitor pick terms to filter a resource type by, and passes the picks between screens
 * as JSON. onCreate queries the terms of the resource type, builds one multiple-choice list per
 * term set, and checks the terms named in the incoming selection. Apply answers with the checked
 * terms, and Clear answers with an empty selection. TermFilterDelegate lives in the calling
 * screen: it starts this screen with the current selection, parses the answer and passes each new
 * selection to its listeners. FilterMenuItemManager loads the resource type's terms, shows the
 * filter menu item only when there are some, and hands their names to the delegate, which then
 * applies any filters saved for the gathering.
 */
package com.zenmebex.android.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zenmebex.android.Activity;
import com.zenmebex.android.R;
import com.zenmebex.android.data.providers.TermProvider;
import com.zenmebex.android.databinding.TermFilterActivityBinding;
import com.zenmebex.android.databinding.TermFilterListItemBinding;
import com.zenmebex.android.util.PreferencesHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The term sets of a resource type with their terms to pick; answers the picked terms by term set,
 * as JSON of string lists keyed by string term-set id (the form the filters are saved in).
 */
public class TermFilterActivity extends Activity {
    /**
     * Identifies this screen's answer in TermFilterDelegate.onActivityResult.
     */
    static final int REQUEST_CODE = 40;
    static final String RESOURCE_TYPE = "resource_type";
    static final String SELECTED_TERMS = "selected_terms";

    /**
     * Called with every new selection, given as term ids keyed by term-set id. An empty map means
     * no filter.
     */
    public interface ITermFilterListener {
        void onFilterChanged(Map<Long, List<Long>> selectedTerms);
    }

    /** Each term set's list, with the ids of its rows. */
    private final Map<Long, ListView> termLists = new HashMap<>();
    /**
     * Both maps are keyed by term-set id. Index i of a list in termIds is the id of row i in that
     * set's ListView, and picked() relies on this match.
     */
    private final Map<Long, List<Long>> termIds = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TermFilterActivityBinding binding = TermFilterActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.filter_dialog_title);
        ViewGroup termSets = findViewById(R.id.term_sets);
        // The incoming selection is parsed here. A missing or malformed extra leaves every term
        // unchecked.
        Map<Long, List<Long>> selected = parse(getIntent().getStringExtra(SELECTED_TERMS));
        Map<Long, ArrayAdapter<String>> termNames = new HashMap<>();
        try (Cursor terms = getContentResolver().query(TermProvider.getContentUri(getActiveGathering().getId()),
                new String[]{"_id", "name", "term_set_id", "term_set_name"}, "resource_type = ?",
                new String[]{getIntent().getStringExtra(RESOURCE_TYPE)}, "term_set_id, position")) {
            // Rows arrive ordered by term set and then position, so each set's ids and names are
            // added in position order. A null cursor produces no lists at all.
            while (terms != null && terms.moveToNext()) {
                long termSetId = terms.getLong(2);
                if (!termLists.containsKey(termSetId)) {
                    // The first row of a term set inflates that set's section into term_sets and
                    // starts its id list and its name adapter.
                    TermFilterListItemBinding item = TermFilterListItemBinding.inflate(getLayoutInflater(), termSets, true);
                    item.categoryName.setText(terms.getString(3));
                    item.list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    termLists.put(termSetId, item.list);
                    termIds.put(termSetId, new ArrayList<>());
                    termNames.put(termSetId, new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice));
                }
                termIds.get(termSetId).add(terms.getLong(0));
                termNames.get(termSetId).add(terms.getString(1));
            }
        }
        // Adapters are set only after all rows have been read. Example: an incoming {3: [11]},
        // with set 3 holding ids [10, 11], checks row 1 only. Sets that are absent from the
        // selection stay unchecked.
        for (Map.Entry<Long, ListView> termList : termLists.entrySet()) {
            termList.getValue().setAdapter(termNames.get(termList.getKey()));
            List<Long> picked = selected.get(termList.getKey());
            List<Long> ids = termIds.get(termList.getKey());
            for (int i = 0; i < ids.size(); i++) {
                termList.getValue().setItemChecked(i, picked != null && picked.contains(ids.get(i)));
            }
        }
        binding.applyFiltersButton.setOnClickListener(v -> answer(picked()));
        // An empty map clears every filter, and the delegate then reports isFiltered as false.
        binding.clearFiltersButton.setOnClickListener(v -> answer(new HashMap<>()));
    }

    /**
     * Reads each list's checked rows back into term ids by row index. A set with nothing checked
     * is left out, so if nothing is checked anywhere the result is an empty map.
     */
    private Map<Long, List<Long>> picked() {
        Map<Long, List<Long>> picked = new HashMap<>();
        for (Map.Entry<Long, ListView> termList : termLists.entrySet()) {
            List<Long> ids = termIds.get(termList.getKey());
            List<Long> checked = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                if (termList.getValue().isItemChecked(i)) checked.add(ids.get(i));
            }
            if (!checked.isEmpty()) picked.put(termList.getKey(), checked);
        }
        return picked;
    }

    private void answer(Map<Long, List<Long>> selectedTerms) {
        // The selection goes back as JSON, in the same extra it arrived in.
        setResult(RESULT_OK, new Intent().putExtra(SELECTED_TERMS, toJson(selectedTerms)));
        finish();
    }

    /**
     * Ids are written as strings. Example: {3: [10, 11]} gives {"3":["10","11"]}. A JSONException
     * is rethrown as an unchecked exception.
     */
    static String toJson(Map<Long, List<Long>> selectedTerms) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<Long, List<Long>> entry : selectedTerms.entrySet()) {
                JSONArray terms = new JSONArray();
                for (Long term : entry.getValue()) terms.put(term.toString());
                json.put(entry.getKey().toString(), terms);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    /** The terms of a JSON selection; none when there is no selection or it is not JSON. */
    static Map<Long, List<Long>> parse(String json) {
        Map<Long, List<Long>> selectedTerms = new HashMap<>();
        if (json == null) return selectedTerms;
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONArray terms = object.getJSONArray(key);
                List<Long> ids = new ArrayList<>();
                for (int i = 0; i < terms.length(); i++) ids.add(Long.parseLong(terms.getString(i)));
                // An empty term list is dropped, so a term set only appears when at least one of
                // its terms is picked.
                if (!ids.isEmpty()) selectedTerms.put(Long.parseLong(key), ids);
            }
        } catch (JSONException | NumberFormatException e) {
            // Any key or term that does not parse drops the whole selection. Example:
            // {"3":["10"],"x":["1"]} yields an empty map, never a partial one.
            selectedTerms.clear();
        }
        return selectedTerms;
    }

    /**
     * A screen's side of term filtering: starts the filter screen, takes its answer, keeps the
     * selection and tells the listeners of each change.
     */
    public static class TermFilterDelegate {
        /**
         * Used to start the filter screen for a result and to reach the preferences.
         */
        private final android.app.Activity activity;
        private final String featureType;
        private final List<ITermFilterListener> listeners = new ArrayList<>();
        /**
         * Replaced on each new selection rather than changed in place. It starts empty, which
         * means no filter.
         */
        private Map<Long, List<Long>> selectedTerms = new HashMap<>();
        private LongSparseArray<String> termNames;
        /**
         * True while the current selection holds at least one term set.
         */
        boolean isFiltered;

        public TermFilterDelegate(android.app.Activity activity, String featureType) {
            this.activity = activity;
            this.featureType = featureType;
        }

        public void addListener(ITermFilterListener listener) {
            listeners.add(listener);
        }

        /** Where the screen's filters are saved, under its gathering's part of the preferences. */
        public String savedFiltersKey() {
            return "filters/" + featureType;
        }

        /** Term names by id, or null until the terms have loaded. */
        public LongSparseArray<String> getTermNamesMap() {
            return termNames;
        }

        public void startActivity(String resourceType) {
            // The current selection goes along with the request, so the filter screen opens with
            // those terms already checked.
            activity.startActivityForResult(new Intent(activity, TermFilterActivity.class)
                    .putExtra(RESOURCE_TYPE, resourceType)
                    .putExtra(SELECTED_TERMS, toJson(selectedTerms)), REQUEST_CODE);
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only an OK answer to this request counts. A cancelled screen or any other request
            // leaves the selection and the listeners untouched.
            if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
                setSelectedTerms(parse(data.getStringExtra(SELECTED_TERMS)));
            }
        }

        private void setSelectedTerms(Map<Long, List<Long>> selectedTerms) {
            // Listeners receive the same map instance that the delegate keeps.
            this.selectedTerms = selectedTerms;
            isFiltered = !selectedTerms.isEmpty();
            for (ITermFilterListener listener : listeners) {
                listener.onFilterChanged(selectedTerms);
            }
        }

        /** With the terms' names known, the filters saved for the gathering apply again. */
        void onTermsLoaded(LongSparseArray<String> termNames, long gatheringId) {
            this.termNames = termNames;
            // Example: gathering 5 with feature type videos reads the key
            // gatherings/5/filters/videos. If nothing is saved, the current selection stays as it
            // is.
            String saved = PreferencesHelper.sharedApplicationPreferences(activity)
                    .getString(String.format(Locale.US, "gatherings/%d/%s", gatheringId, savedFiltersKey()));
            if (saved != null) {
                setSelectedTerms(parse(saved));
            }
        }
    }

    /** Shows the filter menu item when the resource type has terms to filter by. */
    public static class FilterMenuItemManager implements LoaderManager.LoaderCallbacks<Cursor> {
        private final Context context;
        private final TermFilterDelegate delegate;
        private final Menu menu;
        private final long gatheringId;
        private final String resourceType;

        public FilterMenuItemManager(Context context, TermFilterDelegate delegate, Menu menu, long gatheringId, String resourceType) {
            this.context = context;
            this.delegate = delegate;
            this.menu = menu;
            this.gatheringId = gatheringId;
            this.resourceType = resourceType;
        }

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Queries only the ids and names of the terms that belong to this resource type.
            return new CursorLoader(context, TermProvider.getContentUri(gatheringId), new String[]{"_id", "name"},
                    "resource_type = ?", new String[]{resourceType}, null);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
            LongSparseArray<String> termNames = new LongSparseArray<>();
            // Rewinds first, because the loader may deliver the same cursor more than once and its
            // position is wherever the last pass left it.
            for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                termNames.put(cursor.getLong(0), cursor.getString(1));
            }
            // The menu must already hold the action_term_filter item. A resource type with no
            // terms hides it.
            menu.findItem(R.id.action_term_filter).setVisible(termNames.size() > 0);
            // This runs on every delivery, so the saved filters are applied again each time the
            // terms reload.
            delegate.onTermsLoaded(termNames, gatheringId);
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        }
    }
}
