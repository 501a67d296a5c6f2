/*
 * Wraps a scrolling contact-edit layout, exposing a color picker, its SVBar, and two LinearLayout
 * containers for contact fields and image fields. inflate builds the layout and hands its root to
 * bind. bind looks up the four children in a fixed order and builds the holder only when every one
 * is found. The first missing child stops binding with a NullPointerException that names its
 * resource, and the root must be a ScrollView because bind casts it.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

public final class ContactEditViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final SVBar colorPickerSvbar;

  @NonNull
  public final LinearLayout contactFields;

  @NonNull
  public final LinearLayout imageFields;

  private ContactEditViewBinding(@NonNull ScrollView rootView, @NonNull ColorPicker colorPicker,
      @NonNull SVBar colorPickerSvbar, @NonNull LinearLayout contactFields,
      @NonNull LinearLayout imageFields) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.colorPickerSvbar = colorPickerSvbar;
    this.contactFields = contactFields;
    this.imageFields = imageFields;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root itself, not the parent, so bind
    // receives the right view; the parent is still passed so its layout params apply.
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.contact_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactEditViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each null check breaks out of this block, skipping the return and reaching the error path
    // with id left at the failed lookup. If, say, both contact_fields and image_fields are absent,
    // only contact_fields is reported, because lookups stop at the first gap.
    missingId: {
      id = R.id.color_picker;
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.color_picker_svbar;
      SVBar colorPickerSvbar = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerSvbar == null) {
        break missingId;
      }

      id = R.id.contact_fields;
      LinearLayout contactFields = ViewBindings.findChildViewById(rootView, id);
      if (contactFields == null) {
        break missingId;
      }

      id = R.id.image_fields;
      LinearLayout imageFields = ViewBindings.findChildViewById(rootView, id);
      if (imageFields == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all four lookups pass, so a wrongly typed root fails
      // with ClassCastException rather than the missing-view error.
      return new ContactEditViewBinding((ScrollView) rootView, colorPicker, colorPickerSvbar,
          contactFields, imageFields);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
