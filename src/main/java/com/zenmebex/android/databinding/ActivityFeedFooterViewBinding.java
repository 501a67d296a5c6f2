/*
 * Binds activity_feed_footer_view, a RelativeLayout root with one required footer_label text view.
 * Either inflate creates the views and passes the root to bind, which wraps root and label in a
 * new binding or throws if the label is absent.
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

public final class ActivityFeedFooterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView footerLabel;

  private ActivityFeedFooterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView footerLabel) {
    this.rootView = rootView;
    this.footerLabel = footerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params. Attaching separately
    // keeps the inflated view as the returned root. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_feed_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer_label;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityFeedFooterViewBinding((RelativeLayout) rootView, footerLabel);
    }
    // The message names whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
