/*
 * Binds the logout_field_descriptor layout: a LinearLayout root with a Button and a TextView for a
 * value. inflate builds the tree and passes its root to bind, which finds both children and wraps
 * them with the root. If either is absent, bind throws with that id's name.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class LogoutFieldDescriptorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView value;

  private LogoutFieldDescriptorBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.button = button;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutFieldDescriptorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields an unattached root without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutFieldDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching returns the row root instead of parent; a true attachToParent then adds it by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.logout_field_descriptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutFieldDescriptorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // Each lookup runs findViewById on the root's direct children in order and returns the first
      // match. If a view id appears twice, the first child subtree that contains it wins.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new LogoutFieldDescriptorBinding((LinearLayout) rootView, button, value);
    }
    // id still holds the lookup that failed, e.g. R.id.value when only the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
