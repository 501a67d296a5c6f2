/*
 * Binds activity_feed_view, a FrameLayout root holding a floating action button and a
 * RelativeLayout with id social_list_fragment. Both inflate variants create the tree and then call
 * bind, which pulls out the two children. The private constructor means instances come only from
 * bind.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityFeedViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final RelativeLayout socialListFragment;

  private ActivityFeedViewBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton actionButton, @NonNull RelativeLayout socialListFragment) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.socialListFragment = socialListFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; true with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // action_button is checked first, so if both children are absent the error names it.
      id = R.id.action_button;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.social_list_fragment;
      // The generic lookup casts to RelativeLayout on assignment, so a view of another type with
      // this id throws ClassCastException rather than returning null.
      RelativeLayout socialListFragment = ViewBindings.findChildViewById(rootView, id);
      if (socialListFragment == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new ActivityFeedViewBinding((FrameLayout) rootView, actionButton, socialListFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
