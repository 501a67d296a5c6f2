/*
 * Compares two lists of SocialObject for DiffUtil. Rows match by id and kind. A matched row counts
 * as unchanged when its text, title, like state, like count, and number of comments and media
 * objects all agree.
 */
package com.zenmebex.android.data;

import androidx.recyclerview.widget.DiffUtil;

import com.zenmebex.android.view_models.SocialObject;

import java.util.List;
import java.util.Objects;

/**
 * Tells the rows that stay (same kind and id) from those that change, and which of those that stay
 * show something new.
 */
public class SocialArrayDiffCallback extends DiffUtil.Callback {
    private final List<SocialObject> oldItems;
    private final List<SocialObject> newItems;

    public SocialArrayDiffCallback(List<SocialObject> oldItems, List<SocialObject> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        SocialObject before = oldItems.get(oldPosition);
        SocialObject after = newItems.get(newPosition);
        // Objects.equals allows kind to be null, and two null kinds count as equal.
        return before.id == after.id && Objects.equals(before.kind, after.kind);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        SocialObject before = oldItems.get(oldPosition);
        SocialObject after = newItems.get(newPosition);
        return Objects.equals(before.text, after.text) && Objects.equals(before.title, after.title)
                && before.liked == after.liked && Objects.equals(before.likeCount, after.likeCount)
                && before.comments.size() == after.comments.size() && before.mediaObjects.size() == after.mediaObjects.size();
    }
}
