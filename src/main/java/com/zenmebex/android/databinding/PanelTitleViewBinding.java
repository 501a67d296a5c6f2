/*
 * Binds the panel_title_view layout to typed fields for its icon and three text lines, plus the
 * root itself under the name rootview. inflate loads the layout and hands it to bind. bind looks
 * the children up in turn and throws an error naming the first missing one. bind can also wrap a
 * view inflated elsewhere from a matching layout.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class PanelTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final WebImageView icon;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootview;

  @NonNull
  public final TextView secondLine;

  @NonNull
  public final TextView thirdLine;

  private PanelTitleViewBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLine,
      @NonNull WebImageView icon, @NonNull LinearLayout rootview, @NonNull TextView secondLine,
      @NonNull TextView thirdLine) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.icon = icon;
    this.rootview = rootview;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does so only when asked, and a null
    // parent at that point fails.
    View root = inflater.inflate(R.layout.panel_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelTitleViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // Checked in the order first_line, icon, second_line, third_line; with icon and third_line
    // both absent, the error names icon.
    missingId: {
      id = R.id.first_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.icon;
      WebImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken from the root itself, so it cannot cause a missing-view error; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout rootview = (LinearLayout) rootView;

      id = R.id.second_line;
      TextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.third_line;
      TextView thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      return new PanelTitleViewBinding((LinearLayout) rootView, firstLine, icon, rootview,
          secondLine, thirdLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
