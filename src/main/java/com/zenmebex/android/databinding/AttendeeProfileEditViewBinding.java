/*
 * Binds the attendee_profile_edit_view layout, whose root ScrollView holds one required
 * CustomFieldsView that is found by ID. inflate builds the tree and passes it to bind. If the
 * custom_fields view is missing, bind raises a NullPointerException naming that ID.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.CustomFieldsView;

/**
 * @noinspection ALL
 */
public final class AttendeeProfileEditViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFieldsView customFields;

  @NonNull
  public final ScrollView scrollView;

  private AttendeeProfileEditViewBinding(@NonNull ScrollView rootView,
      @NonNull CustomFieldsView customFields, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.customFields = customFields;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeProfileEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeeProfileEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; the attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.attendee_profile_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeeProfileEditViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_fields;
      CustomFieldsView customFields = ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      // scrollView is the root itself rather than a child, so no lookup can fail for it, and the
      // field and getRoot() return the same object.
      ScrollView scrollView = (ScrollView) rootView;

      return new AttendeeProfileEditViewBinding((ScrollView) rootView, customFields, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
