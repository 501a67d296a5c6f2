/*
 * Binds login_abs_layout, a RelativeLayout root with one required TextView for a title. With only
 * one child to resolve, bind checks it directly instead of using a labeled block, and it throws
 * with the id's name when that view is absent.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class LoginAbsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  private LoginAbsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionBarTitle) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAbsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the RelativeLayout root rather than parent; attaching, if
    // asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_abs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAbsLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.action_bar_title;
    // Searches only below rootView, so the title view must be a descendant of the root, not the
    // root itself.
    TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
    if (actionBarTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires a RelativeLayout root; another root type throws ClassCastException.
    return new LoginAbsLayoutBinding((RelativeLayout) rootView, actionBarTitle);
  }
}
