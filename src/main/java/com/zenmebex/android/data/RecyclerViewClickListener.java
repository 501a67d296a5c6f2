package com.zenmebex.android.data;

import android.view.View;

/**
 * Told of a tap on a row of a RecyclerView, with the row's adapter position.
 */
public interface RecyclerViewClickListener {
    /**
     * position is the row's place in the adapter at the moment of the tap.
     */
    void onClick(View view, int position);
}
