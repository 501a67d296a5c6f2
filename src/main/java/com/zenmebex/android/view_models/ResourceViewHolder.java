package com.zenmebex.android.view_models;

import android.view.View;

import com.zenmebex.android.data.RecyclerViewClickListener;

/**
 * A feed row that tells of an entity (event, exhibitor, speaker, news story, video): shown as a
 * social row, its tap opens the entity.
 */
public class ResourceViewHolder extends SocialViewHolder {
    public ResourceViewHolder(View view, RecyclerViewClickListener listener) {
        // Adds no behaviour; it differs from SocialViewHolder only by type.
        super(view, listener);
    }
}
