/*
 * Binds the HTML field descriptor layout, a LinearLayout root with a single WebView child. With
 * only one view to find, bind skips the labeled block that the multi-view bindings use. It throws
 * directly when the WebView is absent.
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

public final class HtmlFieldDescriptorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView value;

  private HtmlFieldDescriptorBinding(@NonNull LinearLayout rootView, @NonNull WebView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlFieldDescriptorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlFieldDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only shapes layout params. addView attaches the root
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.html_field_descriptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlFieldDescriptorBinding bind(@NonNull View rootView) {
    // The image grid field descriptor layout also uses the id value, with a different view type
    // under it. The lookup stays within this rootView.
    int id = R.id.value;
    WebView value = ViewBindings.findChildViewById(rootView, id);
    if (value == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast fails with ClassCastException if the layout's root is some other type.
    return new HtmlFieldDescriptorBinding((LinearLayout) rootView, value);
  }
}
