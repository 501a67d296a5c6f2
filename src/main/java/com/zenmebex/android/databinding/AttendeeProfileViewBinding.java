/*
 * Binds the attendee_profile_view layout: a LinearLayout root holding a CustomFieldsView, a
 * WebView and a WebImageView. Either inflate overload creates the tree and passes it to bind. bind
 * looks up the three children in order and builds the binding only if all of them exist. A missing
 * child yields a NullPointerException with that view's resource name, and a root that is not a
 * LinearLayout fails at the cast.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.CustomFieldsView;
import com.zenmebex.android.widget.WebImageView;

/**
 * @noinspection ALL
 */
public final class AttendeeProfileViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFieldsView customFields;

  @NonNull
  public final WebView htmlBiography;

  @NonNull
  public final WebImageView profileImage;

  private AttendeeProfileViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFieldsView customFields, @NonNull WebView htmlBiography,
      @NonNull WebImageView profileImage) {
    this.rootView = rootView;
    this.customFields = customFields;
    this.htmlBiography = htmlBiography;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeeProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given; addView below requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.attendee_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeeProfileViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit: each failed lookup breaks to the shared error
    // path, with id still set to the view that was missing.
    missingId: {
      id = R.id.custom_fields;
      CustomFieldsView customFields = ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      id = R.id.html_biography;
      WebView htmlBiography = ViewBindings.findChildViewById(rootView, id);
      if (htmlBiography == null) {
        break missingId;
      }

      id = R.id.profile_image;
      WebImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Construction happens only after all three lookups pass, so no field of a returned binding
      // is null.
      return new AttendeeProfileViewBinding((LinearLayout) rootView, customFields, htmlBiography,
          profileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
