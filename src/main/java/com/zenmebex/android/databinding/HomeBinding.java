/*
 * Binds the home layout, whose FrameLayout root holds a background WebImageView, two LinearLayout
 * panel containers and a ScrollView. bind looks up the background first, takes the root itself as
 * homePhoneRoot, then finds the pinned panels, the scroll panels and the scroll view. It stops at
 * the first lookup that returns null. The holder exposes the root twice, through getRoot and
 * through homePhoneRoot, both as the same FrameLayout object.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebImageView backgroundImage;

  @NonNull
  public final FrameLayout homePhoneRoot;

  @NonNull
  public final LinearLayout pinnedPanels;

  @NonNull
  public final LinearLayout scrollPanels;

  @NonNull
  public final ScrollView scrollView;

  private HomeBinding(@NonNull FrameLayout rootView, @NonNull WebImageView backgroundImage,
      @NonNull FrameLayout homePhoneRoot, @NonNull LinearLayout pinnedPanels,
      @NonNull LinearLayout scrollPanels, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.homePhoneRoot = homePhoneRoot;
    this.pinnedPanels = pinnedPanels;
    this.scrollPanels = scrollPanels;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the step below so that bind always receives the inflated root itself.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // The background image is checked before the root is cast. A layout missing it therefore
    // reports background_image, even when the root is not a FrameLayout.
    missingId: {
      id = R.id.background_image;
      WebImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root view itself is the home phone root.
      FrameLayout homePhoneRoot = (FrameLayout) rootView;

      // homePhoneRoot needs no null check because it is the root that was passed in. Only the
      // children below go through findChildViewById.
      id = R.id.pinned_panels;
      LinearLayout pinnedPanels = ViewBindings.findChildViewById(rootView, id);
      if (pinnedPanels == null) {
        break missingId;
      }

      id = R.id.scroll_panels;
      LinearLayout scrollPanels = ViewBindings.findChildViewById(rootView, id);
      if (scrollPanels == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // rootView is cast again here and yields the object already held in homePhoneRoot, so
      // getRoot() and homePhoneRoot are interchangeable.
      return new HomeBinding((FrameLayout) rootView, backgroundImage, homePhoneRoot, pinnedPanels,
          scrollPanels, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
