/*
 * Binds the comment list view layout by exposing its one FrameLayout child, comment_list_fragment,
 * under a LinearLayout root. bind returns the binding, or throws a NullPointerException naming the
 * ID if the child is missing.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class CommentListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by the ID comment_list_fragment; the binding only holds the container and
   * places nothing in it.
   */
  @NonNull
  public final FrameLayout commentListFragment;

  private CommentListViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commentListFragment) {
    this.rootView = rootView;
    this.commentListFragment = commentListFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the explicit addView attaches the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a failure always reports comment_list_fragment.
    missingId: {
      id = R.id.comment_list_fragment;
      FrameLayout commentListFragment = ViewBindings.findChildViewById(rootView, id);
      if (commentListFragment == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new CommentListViewBinding((LinearLayout) rootView, commentListFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
