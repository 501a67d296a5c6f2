/*
 * Wraps the root of the panel_activity_feed_view layout in a typed holder: inflate loads the
 * layout and hands it to bind, which casts the root and stores it. The root is also the only
 * exposed view, so no child lookup happens, and bind fails only on a null root or a root that is
 * not a RelativeLayout.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmebex.android.R;

public final class PanelActivityFeedViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final RelativeLayout socialListFragment;

  private PanelActivityFeedViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout socialListFragment) {
    this.rootView = rootView;
    this.socialListFragment = socialListFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelActivityFeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelActivityFeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it without attaching; attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.panel_activity_feed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelActivityFeedViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout socialListFragment = (RelativeLayout) rootView;

    return new PanelActivityFeedViewBinding((RelativeLayout) rootView, socialListFragment);
  }
}
