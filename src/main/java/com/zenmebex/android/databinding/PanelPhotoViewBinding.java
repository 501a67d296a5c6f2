/*
 * Gives typed access to the panel_photo_view layout: inflate loads it and calls bind, which looks
 * up the photo child and casts the root. Only the photo lookup can fail, so the missing-view error
 * always names photo.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class PanelPhotoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView photo;

  /**
   * Same object as rootView; bind reuses the cast root for both.
   */
  @NonNull
  public final LinearLayout rootview;

  private PanelPhotoViewBinding(@NonNull LinearLayout rootView, @NonNull WebImageView photo,
      @NonNull LinearLayout rootview) {
    this.rootView = rootView;
    this.photo = photo;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment is controlled by the flag below; setting that
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.panel_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelPhotoViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.photo;
      WebImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a LinearLayout fails with
      // ClassCastException, not the missing-view error.
      LinearLayout rootview = (LinearLayout) rootView;

      return new PanelPhotoViewBinding((LinearLayout) rootView, photo, rootview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
