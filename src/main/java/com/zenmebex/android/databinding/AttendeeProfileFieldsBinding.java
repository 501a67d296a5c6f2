/*
 * Binds the attendee_profile_fields layout, which is merged into an existing parent instead of
 * having a root of its own. inflate adds the layout's views straight into parent and then binds
 * parent itself, so getRoot returns the caller's ViewGroup. bind then searches that container for
 * five child views. The first ID not found ends the search with a NullPointerException naming it.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

/**
 * @noinspection ALL
 */
public final class AttendeeProfileFieldsBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the layout was inflated into, not
   * a view defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout imageFields;

  @NonNull
  public final LinearLayout settingFields;

  @NonNull
  public final TextView settingFieldsLabel;

  @NonNull
  public final LinearLayout unlabeledFields;

  @NonNull
  public final TextView unlabeledFieldsLabel;

  private AttendeeProfileFieldsBinding(@NonNull View rootView, @NonNull LinearLayout imageFields,
      @NonNull LinearLayout settingFields, @NonNull TextView settingFieldsLabel,
      @NonNull LinearLayout unlabeledFields, @NonNull TextView unlabeledFieldsLabel) {
    this.rootView = rootView;
    this.imageFields = imageFields;
    this.settingFields = settingFields;
    this.settingFieldsLabel = settingFieldsLabel;
    this.unlabeledFields = unlabeledFields;
    this.unlabeledFieldsLabel = unlabeledFieldsLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, because this layout's views exist
   * only once they have been added to a parent.
   */
  @NonNull
  public static AttendeeProfileFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at runtime, so this explicit check turns a null parent into a
    // NullPointerException with the message "parent" instead of a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the views are already inside parent
    // when bind searches it on the next line.
    inflater.inflate(R.layout.attendee_profile_fields, parent);
    return bind(parent);
  }

  @NonNull
  public static AttendeeProfileFieldsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_fields;
      LinearLayout imageFields = ViewBindings.findChildViewById(rootView, id);
      if (imageFields == null) {
        break missingId;
      }

      id = R.id.setting_fields;
      LinearLayout settingFields = ViewBindings.findChildViewById(rootView, id);
      if (settingFields == null) {
        break missingId;
      }

      id = R.id.setting_fields_label;
      TextView settingFieldsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingFieldsLabel == null) {
        break missingId;
      }

      id = R.id.unlabeled_fields;
      LinearLayout unlabeledFields = ViewBindings.findChildViewById(rootView, id);
      if (unlabeledFields == null) {
        break missingId;
      }

      id = R.id.unlabeled_fields_label;
      TextView unlabeledFieldsLabel = ViewBindings.findChildViewById(rootView, id);
      if (unlabeledFieldsLabel == null) {
        break missingId;
      }

      // rootView is passed without a cast, so bind accepts any View that contains all five IDs.
      return new AttendeeProfileFieldsBinding(rootView, imageFields, settingFields,
          settingFieldsLabel, unlabeledFields, unlabeledFieldsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
