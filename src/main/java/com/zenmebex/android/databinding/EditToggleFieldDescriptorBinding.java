/*
 * Binds one on/off field row: a label, a RadioGroup, and separate on and off RadioButtons, under a
 * LinearLayout root. inflate creates the row and calls bind. bind fetches the four children in
 * order and throws a NullPointerException naming the first it cannot find. Each child is looked up
 * independently under the root.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class EditToggleFieldDescriptorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioGroup toggleRadioGroup;

  @NonNull
  public final RadioButton toggleRadioOff;

  @NonNull
  public final RadioButton toggleRadioOn;

  private EditToggleFieldDescriptorBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull RadioGroup toggleRadioGroup, @NonNull RadioButton toggleRadioOff,
      @NonNull RadioButton toggleRadioOn) {
    this.rootView = rootView;
    this.label = label;
    this.toggleRadioGroup = toggleRadioGroup;
    this.toggleRadioOff = toggleRadioOff;
    this.toggleRadioOn = toggleRadioOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditToggleFieldDescriptorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditToggleFieldDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the row root that bind expects; a true flag then
    // adds it to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.edit_toggle_field_descriptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditToggleFieldDescriptorBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toggle_radio_group;
      RadioGroup toggleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleRadioGroup == null) {
        break missingId;
      }

      id = R.id.toggle_radio_off;
      RadioButton toggleRadioOff = ViewBindings.findChildViewById(rootView, id);
      if (toggleRadioOff == null) {
        break missingId;
      }

      id = R.id.toggle_radio_on;
      RadioButton toggleRadioOn = ViewBindings.findChildViewById(rootView, id);
      if (toggleRadioOn == null) {
        break missingId;
      }

      return new EditToggleFieldDescriptorBinding((LinearLayout) rootView, label, toggleRadioGroup,
          toggleRadioOff, toggleRadioOn);
    }
    // id is the last ID looked up, so a row lacking both radio buttons reports toggle_radio_off,
    // which is checked before toggle_radio_on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
