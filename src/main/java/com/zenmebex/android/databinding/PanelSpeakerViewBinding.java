/*
 * Exposes the name text and profile photo of the panel_speaker_view layout as typed fields.
 * inflate loads the layout and finishes in bind. bind finds both children under the root, casts
 * the root to RelativeLayout and returns the binding. If a child is absent, it throws an error
 * naming the first one it could not find.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class PanelSpeakerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final WebImageView profilePhoto;

  /**
   * Private, so every instance comes from bind, after both lookups succeeded.
   */
  private PanelSpeakerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView name, @NonNull WebImageView profilePhoto) {
    this.rootView = rootView;
    this.name = name;
    this.profilePhoto = profilePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelSpeakerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelSpeakerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater here; the addView below is the sole
    // attach step and needs a non-null parent.
    View root = inflater.inflate(R.layout.panel_speaker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelSpeakerViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // name is checked before profile_photo, so when both are missing the error names name.
    missingId: {
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_photo;
      WebImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PanelSpeakerViewBinding((RelativeLayout) rootView, name, profilePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
