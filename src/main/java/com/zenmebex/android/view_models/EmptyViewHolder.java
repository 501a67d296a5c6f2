package com.zenmebex.android.view_models;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that shows nothing, for items of a kind the feed does not show.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        // Binds nothing; the view is shown as inflated.
        super(view);
    }
}
