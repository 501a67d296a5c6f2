/*
 * Binds the badge_list_item layout: a LinearLayout root with two TextViews and a WebImageView,
 * each looked up by ID in bind. The one-argument inflate delegates to the three-argument one. That
 * overload inflates without attaching, adds the view to parent only if asked, and then binds. A
 * missing child becomes a NullPointerException naming its resource.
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

/**
 * @noinspection ALL
 */
public final class BadgeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeDescription;

  @NonNull
  public final WebImageView badgeImage;

  @NonNull
  public final TextView badgeName;

  private BadgeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badgeDescription, @NonNull WebImageView badgeImage,
      @NonNull TextView badgeName) {
    this.rootView = rootView;
    this.badgeDescription = badgeDescription;
    this.badgeImage = badgeImage;
    this.badgeName = badgeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is created detached and keeps its default layout parameters until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order description, image, name, and the error reports only the first that
    // is missing. Adding that view to the layout may therefore reveal a later missing one on the
    // next run.
    missingId: {
      id = R.id.badge_description;
      TextView badgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescription == null) {
        break missingId;
      }

      id = R.id.badge_image;
      WebImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_name;
      TextView badgeName = ViewBindings.findChildViewById(rootView, id);
      if (badgeName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; getRoot later returns this same view.
      return new BadgeListItemBinding((LinearLayout) rootView, badgeDescription, badgeImage,
          badgeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
