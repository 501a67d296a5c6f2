package com.zenmebex.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;

/**
 * A header's list: a ListView that lays out all its rows, with the adapter its rows are bound by.
 */
public class StaticHeaderListView extends StaticListView {
    public StaticHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A named subclass of the androidx SimpleCursorAdapter with no behavior of its own. Flags go
     * straight to the superclass.
     */
    public static class SimpleCursorAdapter extends androidx.cursoradapter.widget.SimpleCursorAdapter {
        public SimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);
        }
    }
}
