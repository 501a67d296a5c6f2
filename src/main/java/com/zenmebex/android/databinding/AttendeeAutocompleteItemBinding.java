/*
 * Binds attendee_autocomplete_item, a LinearLayout row with three text views for an attendee's job
 * title, name and organization. Either inflate builds the row and passes it to bind. bind looks up
 * the three views in order and returns a binding that holds them, or throws a NullPointerException
 * naming the first id it could not find.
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

public final class AttendeeAutocompleteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field order follows the alphabetical id order, which is also the order bind checks them.
   */
  @NonNull
  public final TextView attendeeListJobTitle;

  @NonNull
  public final TextView attendeeListName;

  @NonNull
  public final TextView attendeeListOrganization;

  private AttendeeAutocompleteItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendeeListJobTitle, @NonNull TextView attendeeListName,
      @NonNull TextView attendeeListOrganization) {
    this.rootView = rootView;
    this.attendeeListJobTitle = attendeeListJobTitle;
    this.attendeeListName = attendeeListName;
    this.attendeeListOrganization = attendeeListOrganization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeeAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies the row's layout params without attaching. attachToParent true
    // then adds the row via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.attendee_autocomplete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeeAutocompleteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The job title is checked first, so a row missing all three views reports
      // attendee_list_job_title.
      id = R.id.attendee_list_job_title;
      TextView attendeeListJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (attendeeListJobTitle == null) {
        break missingId;
      }

      // Reached only if the job title was found; id now names the name view for the error path.
      id = R.id.attendee_list_name;
      TextView attendeeListName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeListName == null) {
        break missingId;
      }

      id = R.id.attendee_list_organization;
      TextView attendeeListOrganization = ViewBindings.findChildViewById(rootView, id);
      if (attendeeListOrganization == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three text views are found.
      return new AttendeeAutocompleteItemBinding((LinearLayout) rootView, attendeeListJobTitle,
          attendeeListName, attendeeListOrganization);
    }
    // For example, a missing organization view produces a message ending in its resource name
    // attendee_list_organization.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
