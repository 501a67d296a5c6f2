package com.zenmebex.android.util;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.zenmebex.android.data.configuration.ColorMap;

import java.util.Map;

/**
 * Shows the first row of a cursor in the given text views of a root view: the column at each
 * position goes into the view id at the same position, in the design's text colours.
 */
public class SimpleViewAdapter {
    private final View root;
    private final String[] columns;
    private final int[] viewIds;

    public SimpleViewAdapter(Context context, View root, ColorMap colors, Map<Integer, ColorMap.TextColor> textColors, String[] columns, int[] viewIds) {
        this.root = root;
        // The arrays are kept, not copied, and are paired by index. viewIds must be at least as
        // long as columns.
        this.columns = columns;
        this.viewIds = viewIds;
        // Every id in textColors must be a TextView inside root; a missing one throws.
        // UI.setTextColors skips missing ones instead.
        for (Map.Entry<Integer, ColorMap.TextColor> entry : textColors.entrySet()) {
            ((TextView) root.findViewById(entry.getKey())).setTextColor(colors.getColor(entry.getValue()));
        }
    }

    /** Shows the cursor's first row; no row, or no cursor, empties the views. */
    public void swapCursor(Cursor cursor) {
        // moveToFirst also moves the cursor, so its position afterwards is the first row.
        boolean row = cursor != null && cursor.moveToFirst();
        for (int i = 0; i < columns.length; i++) {
            ((TextView) root.findViewById(viewIds[i])).setText(row ? cursor.getString(cursor.getColumnIndexOrThrow(columns[i])) : null);
        }
    }
}
