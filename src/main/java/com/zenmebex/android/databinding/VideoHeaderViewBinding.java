/*
 * Binds the video_header_view layout, whose root FrameLayout is itself the one exposed view, so no
 * child lookup is needed. inflate loads the layout and calls bind; bind only checks the root and
 * casts it.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmebex.android.R;

public final class VideoHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout videoHeaderFragment;

  private VideoHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoHeaderFragment) {
    this.rootView = rootView;
    this.videoHeaderFragment = videoHeaderFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHeaderViewBinding bind(@NonNull View rootView) {
    // With no child search there is no id to report, so a null root is rejected explicitly with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout videoHeaderFragment = (FrameLayout) rootView;

    return new VideoHeaderViewBinding((FrameLayout) rootView, videoHeaderFragment);
  }
}
