/*
 * Binds one photo-field row: a label, a TextView used to start photo selection, and a WebImageView
 * showing the current value, under a LinearLayout root. inflate creates the row and calls bind,
 * which requires all three children and throws a NullPointerException naming the first that is
 * absent.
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

public final class EditPhotoFieldDescriptorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView photoSelectionButton;

  @NonNull
  public final WebImageView value;

  private EditPhotoFieldDescriptorBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView photoSelectionButton, @NonNull WebImageView value) {
    this.rootView = rootView;
    this.label = label;
    this.photoSelectionButton = photoSelectionButton;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotoFieldDescriptorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotoFieldDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the row root for bind; adding to the parent is
    // done afterwards, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.edit_photo_field_descriptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotoFieldDescriptorBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break here skips the return, so the code after the block runs only with id set to the
    // failed lookup: label, photo_selection_button or value, in that order.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.photo_selection_button;
      TextView photoSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionButton == null) {
        break missingId;
      }

      id = R.id.value;
      WebImageView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new EditPhotoFieldDescriptorBinding((LinearLayout) rootView, label,
          photoSelectionButton, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
