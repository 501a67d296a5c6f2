/*
 * Feeds a RecyclerView from a list of SocialObject items, with an optional header row that is
 * present whenever headerHash holds at least one entry. Each adapter position maps to a kind
 * string (header, footer, or the item's own kind). getItemViewType turns that kind into a layout
 * resource id, and onCreateViewHolder both inflates that id and picks the holder class from it.
 * The list is private and changes only through updateItems, which sends DiffUtil's changes shifted
 * past the header.
 */
package com.zenmebex.android.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmebex.android.R;
import com.zenmebex.android.view_models.ActivityFeedHeaderViewHolder;
import com.zenmebex.android.view_models.EmptyViewHolder;
import com.zenmebex.android.view_models.ResourceViewHolder;
import com.zenmebex.android.view_models.SocialFooterViewHolder;
import com.zenmebex.android.view_models.SocialObject;
import com.zenmebex.android.view_models.SocialViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SocialArrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the first updateItems diffs against nothing and reports every new item as
     * inserted; this same list instance is cleared and refilled on each update.
     */
    private List<SocialObject> socialObjects = new ArrayList<>(0);
    /**
     * Passed to each header, footer, social and resource holder; EmptyViewHolder is built without
     * it.
     */
    private RecyclerViewClickListener listener;

    public SocialArrayAdapter(RecyclerViewClickListener listener) {
      super();

      this.listener = listener;
    }

    public void updateItems(List<SocialObject> newSocialObjects) {
        // The diff must be computed before the clear below, because the callback is given this
        // same list object and would otherwise compare the new items against an emptied list.
        DiffUtil.DiffResult diffResult = DiffUtil
                .calculateDiff(new SocialArrayDiffCallback(this.socialObjects, newSocialObjects));
        socialObjects.clear();
        socialObjects.addAll(newSocialObjects);
        // the list's positions are the adapter's after the header row
        int offset = displayHeader() ? 1 : 0;
        // Example: with a header, DiffUtil's insert of two items at list position 0 becomes
        // notifyItemRangeInserted(1, 2), leaving the header at adapter position 0 untouched.
        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            public void onInserted(int position, int count) { notifyItemRangeInserted(position + offset, count); }
            public void onRemoved(int position, int count) { notifyItemRangeRemoved(position + offset, count); }
            public void onMoved(int fromPosition, int toPosition) { notifyItemMoved(fromPosition + offset, toPosition + offset); }
            public void onChanged(int position, int count, Object payload) { notifyItemRangeChanged(position + offset, count, payload); }
        });
    }

    /**
     * A null or empty map means no header; when the header is bound, the map itself is passed to
     * its holder.
     */
    public HashMap<String, String> headerHash = new HashMap<>(0);

    public boolean displayHeader() {
        return (headerHash != null) && (headerHash.size() > 0);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // the view type is the layout resource id
        View view = layoutInflater.inflate(viewType, parent, false);

        // Each branch compares against an id that getItemViewType returns, so a new kind needs a
        // matching case in both methods; any other id, including empty_list_item, gets an
        // EmptyViewHolder.
        if (viewType == R.layout.activity_feed_header_view) {
            return new ActivityFeedHeaderViewHolder(view, listener);

        } else if (viewType == R.layout.activity_feed_footer_view) {
            return new SocialFooterViewHolder(view, listener);

        } else if (viewType == R.layout.comment_list_item ||
                viewType == R.layout.photo_list_item ||
                viewType == R.layout.post_list_item) {
            return new SocialViewHolder(view, listener);

        } else if (viewType == R.layout.resource_list_item) {
            return new ResourceViewHolder(view, listener);

        } else {
            return new EmptyViewHolder(view);
        }
    }

    /**
     * Only social, header and footer holders are populated here; ResourceViewHolder and
     * EmptyViewHolder instances fail all three checks and keep their inflated content.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // populate view from data
        if (viewHolder instanceof SocialViewHolder) {
            // getItem shifts the position past the header before reading the list.
            SocialObject socialObject = getItem(position);
            SocialViewHolder socialViewHolder = (SocialViewHolder) viewHolder;
            socialViewHolder.populateView(socialObject);

        } else if (viewHolder instanceof ActivityFeedHeaderViewHolder) {
            ActivityFeedHeaderViewHolder activityFeedHeaderViewHolder = (ActivityFeedHeaderViewHolder) viewHolder;
            activityFeedHeaderViewHolder.populateView(headerHash);

        } else if (viewHolder instanceof SocialFooterViewHolder) {
            SocialFooterViewHolder socialFooterViewHolder = (SocialFooterViewHolder) viewHolder;
            socialFooterViewHolder.populateView();
        }
    }

    @Override
    public int getItemCount() {
        // Counts list items only; the header and footer slots that getItem and getItemKind reserve
        // are not added here.
        return socialObjects.size();
    }

    /**
     * Maps an adapter position to a list index. With a header, position 0 returns null and
     * position n reads index n - 1, so position 3 reads index 2. Without a header, the position is
     * the index. Positions past the list (the footer slot and beyond) return null.
     */
    public SocialObject getItem(int position) {
        if (displayHeader() && position <= 0) {
            return null;
        } else if (position >= footerPosition()) {
            return null;
        } else {
            // map position
            int index;
            if (displayHeader() && (position > 0)) {
                index = position - 1;
            } else {
                index = position;
            }
            return socialObjects.get(index);
        }
    }

    /**
     * Example with a header and two items: position 0 is "header", positions 1 and 2 return their
     * items' kinds, position 3 is "footer"; a null item gives "unknown".
     */
    public String getItemKind(int position) {
        if (displayHeader() && position <= 0) {
            return "header";
        } else if (position >= footerPosition()) {
            return "footer";
        } else {
            SocialObject object = getItem(position);
            return object != null ? object.kind : "unknown";
        }
    }

    /** The footer's slot: right after the last item, which the header moves down by one. */
    private int footerPosition() {
        return socialObjects.size() + (displayHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        String kind = getItemKind(position);
        // Any kind without a case, including "unknown", maps to empty_list_item; the five resource
        // kinds share one layout and therefore one holder class.
        switch (kind) {
            case "header":
                return R.layout.activity_feed_header_view;

            case "footer":
                return R.layout.activity_feed_footer_view;

            case "comment":
                return R.layout.comment_list_item;

            case "photo":
                return R.layout.photo_list_item;

            case "post":
                return R.layout.post_list_item;

            case "event":
            case "exhibitor":
            case "speaker":
            case "news_story":
            case "video":
                return R.layout.resource_list_item;

            default:
                return R.layout.empty_list_item;
        }
    }
}
