/*
 * Binds activity_feed_header_view, a RelativeLayout holding two VectorMasterView icons, a header
 * label, a header LinearLayout and a footer view. inflate builds the tree and hands its root to
 * bind. bind resolves the five children in declaration order and keeps them as final public
 * fields. Lookups stop at the first missing id, which is then reported by its resource name.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public final class ActivityFeedHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VectorMasterView composeButton;

  /**
   * Typed as plain View, so callers need a cast for any widget-specific method.
   */
  @NonNull
  public final View footerView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final VectorMasterView slopeIcon;

  private ActivityFeedHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull VectorMasterView composeButton, @NonNull View footerView,
      @NonNull TextView headerLabel, @NonNull LinearLayout headerView,
      @NonNull VectorMasterView slopeIcon) {
    this.rootView = rootView;
    this.composeButton = composeButton;
    this.footerView = footerView;
    this.headerLabel = headerLabel;
    this.headerView = headerView;
    this.slopeIcon = slopeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached and with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView below does the attaching, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order only affects the error. If compose_button and slope_icon are both absent, the
      // message names compose_button because it is checked first.
      id = R.id.compose_button;
      VectorMasterView composeButton = ViewBindings.findChildViewById(rootView, id);
      if (composeButton == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.slope_icon;
      VectorMasterView slopeIcon = ViewBindings.findChildViewById(rootView, id);
      if (slopeIcon == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout missing a child reports that
      // id before any cast error can occur.
      return new ActivityFeedHeaderViewBinding((RelativeLayout) rootView, composeButton, footerView,
          headerLabel, headerView, slopeIcon);
    }
    // The id here comes from R.id, so getResourceName resolves it to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
