/*
 * Binds the launch view layout, whose root is a ScrollView holding one ImageView. bind returns the
 * holder once the image is found and otherwise throws a NullPointerException naming launch_image.
 * getRoot hands back the ScrollView itself.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class LaunchViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView launchImage;

  private LaunchViewBinding(@NonNull ScrollView rootView, @NonNull ImageView launchImage) {
    this.rootView = rootView;
    this.launchImage = launchImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the root afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.launch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchViewBinding bind(@NonNull View rootView) {
    int id = R.id.launch_image;
    ImageView launchImage = ViewBindings.findChildViewById(rootView, id);
    if (launchImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout's top view must itself be a ScrollView for this cast to pass. A ScrollView nested
    // inside another root container would fail with ClassCastException.
    return new LaunchViewBinding((ScrollView) rootView, launchImage);
  }
}
