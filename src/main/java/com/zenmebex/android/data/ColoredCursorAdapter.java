package com.zenmebex.android.data;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.util.UI;

import java.util.Map;

/**
 * A SimpleCursorAdapter whose rows' text views take the design's text colours: each view id in
 * textColors gets the colour of its TextColor.
 */
public class ColoredCursorAdapter extends SimpleCursorAdapter {
    private final ColorMap colors;
    private final Map<Integer, ColorMap.TextColor> textColors;

    public ColoredCursorAdapter(ColorMap colors, Map<Integer, ColorMap.TextColor> textColors, Context context, int layout, Cursor cursor, String[] from, int[] to) {
        // Flags 0 mean no auto-requery and no content observer: new data comes only through
        // swapCursor or changeCursor.
        super(context, layout, cursor, from, to, 0);
        this.colors = colors;
        this.textColors = textColors;
    }

    /** Starts without a cursor; swapCursor gives it one. */
    public ColoredCursorAdapter(ColorMap colors, Map<Integer, ColorMap.TextColor> textColors, Context context, int layout, String[] from, int[] to) {
        this(colors, textColors, context, layout, null, from, to);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Colours are set after the text is bound, on every bind, because views are recycled and
        // would otherwise keep another row's colours.
        super.bindView(view, context, cursor);
        UI.setTextColors(colors, view, textColors);
    }
}
