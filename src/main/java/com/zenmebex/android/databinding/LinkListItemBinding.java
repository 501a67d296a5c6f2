/*
 * Binds the link_list_item layout: a LinearLayout root with two TextViews and a WebImageView.
 * inflate builds the tree and passes its root to bind. bind finds the three children in field-name
 * order and builds the binding only when all exist. Callers fill the exposed views directly; this
 * class keeps no other state.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class LinkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkDescription;

  @NonNull
  public final WebImageView linkImage;

  @NonNull
  public final TextView linkName;

  private LinkListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView linkDescription,
      @NonNull WebImageView linkImage, @NonNull TextView linkName) {
    this.rootView = rootView;
    this.linkDescription = linkDescription;
    this.linkImage = linkImage;
    this.linkName = linkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the row's root instead of parent; attaching
    // happens by hand afterwards.
    View root = inflater.inflate(R.layout.link_list_item, parent, false);
    // Requires parent to be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Breaking out keeps id at the failed lookup, so the thrown message names the first missing
    // view only.
    missingId: {
      id = R.id.link_description;
      TextView linkDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkDescription == null) {
        break missingId;
      }

      id = R.id.link_image;
      // The assignment casts the found view to WebImageView, so a view with this id of another
      // class throws ClassCastException rather than breaking out.
      WebImageView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.link_name;
      TextView linkName = ViewBindings.findChildViewById(rootView, id);
      if (linkName == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails this cast.
      return new LinkListItemBinding((LinearLayout) rootView, linkDescription, linkImage, linkName);
    }
    // Converts the id that failed into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
