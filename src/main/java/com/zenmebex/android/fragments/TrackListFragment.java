/*
 * Shows the gathering's tracks as a list in which each tap toggles a checkmark, and keeps the
 * selection as a map keyed by track row ID. The starting selection comes from the host activity's
 * "selected_tracks" intent extra. A cursor loader feeds a SimpleCursorAdapter whose view binder
 * draws the name and checkmark for each row. getTrackValues returns the same map instance that
 * clicks modify.
 */
package com.zenmebex.android.fragments;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zenmebex.android.ListFragment;
import com.zenmebex.android.R;
import com.zenmebex.android.data.ColoredCursorAdapter;
import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.data.providers.TrackProvider;
import com.zenmebex.android.util.UI;

import java.util.HashMap;
import java.util.Map;

public class TrackListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Keys are track _id values. The values put here are empty strings, and only key presence is
     * ever checked.
     */
    HashMap<Long, String> tracksMap;
    SimpleCursorAdapter adapter;
    ColorMap colorMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorMap = getGatheringDesign().getColors();

        // A missing extra becomes an empty map, so the later containsKey calls never run on null.
        tracksMap = (HashMap) getActivity().getIntent().getSerializableExtra("selected_tracks");
        if(tracksMap == null) {
            tracksMap = new HashMap<>();
        }

        String[] from = new String[] { "name" };
        int[] to = new int[] { R.id.track_name };

        // Gives the name view the primary text color when ColoredCursorAdapter colors the rows.
        Map<Integer, ColorMap.TextColor> textColors = new HashMap<Integer, ColorMap.TextColor>() {{
            put(R.id.track_name, ColorMap.TextColor.PRIMARY);
        }};

        // The adapter starts with no cursor; onLoadFinished supplies one through swapCursor.
        adapter = new ColoredCursorAdapter(colorMap, textColors, getActivity(), R.layout.track_list_item, null, from, to);
        // Views are recycled, so an unselected row's checkmark left by an earlier binding is
        // cleared.
        adapter.setViewBinder((view, cursor, columnIndex) -> {
            // The Cursor is now set to the right position
            if (view.getId() == R.id.track_name) {
                TextView tv = ((TextView) view);

                int idIndex = cursor.getColumnIndex("_id");
                long id = cursor.getLong(idIndex);

                // Rows are recycled, so each binding sets the checkmark state explicitly from the
                // map.
                if (tracksMap.containsKey(id)) {
                    selectTrack(tv);
                } else {
                    unSelectTrack(tv);
                }

                int nameIndex = cursor.getColumnIndex("name");
                String name = cursor.getString(nameIndex);

                int trackIdIndex = cursor.getColumnIndex("track_id");
                long trackId = cursor.getLong(trackIdIndex);

                // Rows with a positive track_id get a "›" prefix followed by three spaces; rows
                // with 0 or a negative value show the plain name.
                if (trackId > 0) {
                    tv.setText("\u203a   " + name);
                } else {
                    tv.setText(name);
                }

                // Returning true tells the adapter this view is fully bound; returning false for
                // any other view leaves the default binding in place.
                return true;
            }
            return false;
        });

        setListAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The intent extras are passed as loader arguments, but onCreateLoader does not read them.
        getLoaderManagerInstance().initLoader(generateLoaderId(), getActivity().getIntent().getExtras(), this);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        TextView trackNameTextView = v.findViewById(R.id.track_name);

        // id is the row's _id value from the cursor, the same key the binder checks, so a tap and
        // a redraw agree on the selection.
        if (tracksMap.containsKey(id)) {
            tracksMap.remove(id);
            unSelectTrack(trackNameTextView);
        } else {
            tracksMap.put(id, "");
            selectTrack(trackNameTextView);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Columns are qualified with the table name, and rows are sorted by position, then by
        // name.
        return new CursorLoader(getActivity(), TrackProvider.getContentUri(getGathering().getId()),
                new String[] { "tracks._id", "tracks.name", "tracks.track_id" },
                null, null, "position ASC, name ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor does not close the old cursor; the loader owns its cursors.
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    private void selectTrack(TextView name) {
        // The drawable is mutated so that tinting it does not change other users of the same icon.
        // Explicit 65-pixel bounds are needed because setCompoundDrawables uses the bounds it is
        // given.
        Drawable icon = getActivity().getResources().getDrawable(R.drawable.icon_checkmark, null).mutate();
        icon.setBounds(0, 0, 65, 65);
        UI.setIconColor(colorMap, icon, ColorMap.TextColor.PRIMARY);
        name.setCompoundDrawables(null, null, icon, null);
    }

    private void unSelectTrack(TextView name) {
        // Removes all four compound drawables, which clears the checkmark.
        name.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Returns the live map, so later clicks still change what the caller holds.
     */
    public HashMap<Long, String> getTrackValues() {
        return tracksMap;
    }
}
