package com.zenmebex.android.view_models;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmebex.android.R;
import com.zenmebex.android.data.RecyclerViewClickListener;
import com.zenmebex.android.databinding.ActivityFeedFooterViewBinding;

/**
 * The feed's last row, leading to the whole feed; a tap is reported at its position.
 */
public class SocialFooterViewHolder extends RecyclerView.ViewHolder {
    private final ActivityFeedFooterViewBinding binding;

    public SocialFooterViewHolder(View view, RecyclerViewClickListener listener) {
        super(view);
        binding = ActivityFeedFooterViewBinding.bind(view);
        // The tap is reported at the position current when tapped, as in the header row.
        view.setOnClickListener(v -> listener.onClick(v, getAdapterPosition()));
    }

    public void populateView() {
        // The label is fixed and set again on every bind.
        binding.footerLabel.setText(R.string.see_all_posts);
    }
}
