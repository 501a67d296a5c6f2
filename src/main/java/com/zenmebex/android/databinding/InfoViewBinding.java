/*
 * Binds the info view layout, a LinearLayout root with one WebView, info_body. bind finds that
 * WebView or throws a NullPointerException with its resource name, and inflate runs bind on each
 * newly inflated root.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class InfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView infoBody;

  private InfoViewBinding(@NonNull LinearLayout rootView, @NonNull WebView infoBody) {
    this.rootView = rootView;
    this.infoBody = infoBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is kept apart from inflation so that bind receives the inflated root rather than
    // the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoViewBinding bind(@NonNull View rootView) {
    int id = R.id.info_body;
    WebView infoBody = ViewBindings.findChildViewById(rootView, id);
    if (infoBody == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast fails with ClassCastException if the layout's root is some other type.
    return new InfoViewBinding((LinearLayout) rootView, infoBody);
  }
}
