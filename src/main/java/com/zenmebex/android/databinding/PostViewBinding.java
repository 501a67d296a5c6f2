/*
 * Turns the post_view layout into a typed holder of its LinearLayout root and the RelativeLayout
 * with id social_list_fragment. Both inflate overloads build the tree and hand it to bind, and
 * bind also works on an already inflated view. Every instance therefore comes from one lookup that
 * rejects any tree lacking that child.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class PostViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout socialListFragment;

  private PostViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout socialListFragment) {
    this.rootView = rootView;
    this.socialListFragment = socialListFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root, which bind
    // casts, while parent still supplies layout params. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.social_list_fragment;
      RelativeLayout socialListFragment = ViewBindings.findChildViewById(rootView, id);
      if (socialListFragment == null) {
        break missingId;
      }

      return new PostViewBinding((LinearLayout) rootView, socialListFragment);
    }
    // Reached only through the break, with id still holding the id that was looked up, so the
    // message names the absent resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
