package com.zenmebex.android.view_models;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmebex.android.data.RecyclerViewClickListener;
import com.zenmebex.android.databinding.ActivityFeedHeaderViewBinding;

import java.util.Map;

/**
 * The feed's first row, inviting a post: its label comes from the header's "label"; a tap is
 * reported at its position.
 */
public class ActivityFeedHeaderViewHolder extends RecyclerView.ViewHolder {
    private final ActivityFeedHeaderViewBinding binding;

    public ActivityFeedHeaderViewHolder(View view, RecyclerViewClickListener listener) {
        super(view);
        binding = ActivityFeedHeaderViewBinding.bind(view);
        // The position is read at tap time, so it stays right after rows move. It can be
        // NO_POSITION (-1) during layout changes.
        view.setOnClickListener(v -> listener.onClick(v, getAdapterPosition()));
    }

    public void populateView(Map<String, String> header) {
        // A missing "label" sets null, which leaves the label empty.
        binding.headerLabel.setText(header.get("label"));
    }
}
