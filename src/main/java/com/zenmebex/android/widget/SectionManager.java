package com.zenmebex.android.widget;

import android.database.Cursor;
import android.view.View;

/**
 * Groups a list's rows into sections; NULL leaves them as they are.
 */
public interface SectionManager {
    /**
     * A do-nothing instance for lists without sections, so callers need no null check.
     */
    SectionManager NULL = new SectionManager() {
        @Override
        public void updateView(View view, Cursor cursor) {
        }

        @Override
        public void onLoadFinished(Cursor cursor) {
        }
    };

    /** Shows or hides the section header of the row bound at the cursor's position. */
    void updateView(View view, Cursor cursor);

    /** Learns the sections of the rows that are about to be shown. */
    void onLoadFinished(Cursor cursor);
}
