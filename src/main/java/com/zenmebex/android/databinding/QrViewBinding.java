/*
 * Gives typed access to the qr_view layout: a RelativeLayout root holding two TextViews
 * (failure_text_view, qr_help_text_view), an ImageView (qr_image_view) and a ProgressBar
 * (qr_progress_bar). inflate builds the hierarchy without attaching it during inflation,
 * optionally adds it to parent, and defers to bind. bind resolves all four children before the
 * private constructor stores them.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class QrViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView failureTextView;

  @NonNull
  public final TextView qrHelpTextView;

  @NonNull
  public final ImageView qrImageView;

  @NonNull
  public final ProgressBar qrProgressBar;

  private QrViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView failureTextView,
      @NonNull TextView qrHelpTextView, @NonNull ImageView qrImageView,
      @NonNull ProgressBar qrProgressBar) {
    this.rootView = rootView;
    this.failureTextView = failureTextView;
    this.qrHelpTextView = qrHelpTextView;
    this.qrImageView = qrImageView;
    this.qrProgressBar = qrProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, not parent, which
    // bind relies on. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.qr_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the declared field order. The first child that comes back null ends the
      // block, and id at that point identifies it for getResourceName.
      id = R.id.failure_text_view;
      TextView failureTextView = ViewBindings.findChildViewById(rootView, id);
      if (failureTextView == null) {
        break missingId;
      }

      id = R.id.qr_help_text_view;
      TextView qrHelpTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrHelpTextView == null) {
        break missingId;
      }

      id = R.id.qr_image_view;
      ImageView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      id = R.id.qr_progress_bar;
      ProgressBar qrProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (qrProgressBar == null) {
        break missingId;
      }

      return new QrViewBinding((RelativeLayout) rootView, failureTextView, qrHelpTextView,
          qrImageView, qrProgressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the
    // NullPointerException message shows a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
