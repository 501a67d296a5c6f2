/*
 * Binds the gathering_list layout, rooted in a ScrollView, to an app label, a banner image and a
 * section container found by ID. inflate loads the layout and hands the root to bind. bind checks
 * the three IDs in order and throws, naming the first absent one, instead of returning a partial
 * binding.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class GatheringListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appLabel;

  @NonNull
  public final WebImageView bannerImage;

  @NonNull
  public final LinearLayout gatheringSections;

  private GatheringListBinding(@NonNull ScrollView rootView, @NonNull TextView appLabel,
      @NonNull WebImageView bannerImage, @NonNull LinearLayout gatheringSections) {
    this.rootView = rootView;
    this.appLabel = appLabel;
    this.bannerImage = bannerImage;
    this.gatheringSections = gatheringSections;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GatheringListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatheringListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that parent only supplies layout params; addView then attaches, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gathering_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatheringListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A null result breaks here, so if banner_image is absent, id stays
    // at R.id.banner_image for the message.
    missingId: {
      id = R.id.app_label;
      TextView appLabel = ViewBindings.findChildViewById(rootView, id);
      if (appLabel == null) {
        break missingId;
      }

      id = R.id.banner_image;
      WebImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.gathering_sections;
      LinearLayout gatheringSections = ViewBindings.findChildViewById(rootView, id);
      if (gatheringSections == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ScrollView.
      return new GatheringListBinding((ScrollView) rootView, appLabel, bannerImage,
          gatheringSections);
    }
    // Resolves the failed ID to its package-qualified resource name so the error says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
