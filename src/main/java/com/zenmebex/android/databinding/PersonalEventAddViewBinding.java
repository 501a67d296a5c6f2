/*
 * Exposes the six text input fields of the personal event form (name, description, and start and
 * end date and time) through one object rooted at a ScrollView. Inflate creates the layout and
 * forwards its root to bind. Bind resolves each field by id in a fixed order and builds the
 * binding only when all six are present. Callers read the public fields and call getRoot to place
 * the form on screen.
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
import com.google.android.material.textfield.TextInputEditText;

public final class PersonalEventAddViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText personalEventDescription;

  @NonNull
  public final TextInputEditText personalEventEndDate;

  @NonNull
  public final TextInputEditText personalEventEndTime;

  @NonNull
  public final TextInputEditText personalEventName;

  @NonNull
  public final TextInputEditText personalEventStartDate;

  @NonNull
  public final TextInputEditText personalEventStartTime;

  /**
   * Private so that bind is the only way in; it stores views that bind has already found to be
   * non-null.
   */
  private PersonalEventAddViewBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText personalEventDescription,
      @NonNull TextInputEditText personalEventEndDate,
      @NonNull TextInputEditText personalEventEndTime,
      @NonNull TextInputEditText personalEventName,
      @NonNull TextInputEditText personalEventStartDate,
      @NonNull TextInputEditText personalEventStartTime) {
    this.rootView = rootView;
    this.personalEventDescription = personalEventDescription;
    this.personalEventEndDate = personalEventEndDate;
    this.personalEventEndTime = personalEventEndTime;
    this.personalEventName = personalEventName;
    this.personalEventStartDate = personalEventStartDate;
    this.personalEventStartTime = personalEventStartTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalEventAddViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalEventAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. The false flag defers attachment to the
    // addView call below, which runs only when attachToParent is true and would fail on a null
    // parent.
    View root = inflater.inflate(R.layout.personal_event_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalEventAddViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from description to start time and stop at the first one that returns null. The
    // id variable then still holds that field's id, which the code after the block turns into a
    // readable name. Fields after the first missing one are never searched.
    missingId: {
      id = R.id.personal_event_description;
      TextInputEditText personalEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (personalEventDescription == null) {
        break missingId;
      }

      id = R.id.personal_event_end_date;
      TextInputEditText personalEventEndDate = ViewBindings.findChildViewById(rootView, id);
      if (personalEventEndDate == null) {
        break missingId;
      }

      id = R.id.personal_event_end_time;
      TextInputEditText personalEventEndTime = ViewBindings.findChildViewById(rootView, id);
      if (personalEventEndTime == null) {
        break missingId;
      }

      id = R.id.personal_event_name;
      TextInputEditText personalEventName = ViewBindings.findChildViewById(rootView, id);
      if (personalEventName == null) {
        break missingId;
      }

      id = R.id.personal_event_start_date;
      TextInputEditText personalEventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (personalEventStartDate == null) {
        break missingId;
      }

      id = R.id.personal_event_start_time;
      TextInputEditText personalEventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (personalEventStartTime == null) {
        break missingId;
      }

      // The ScrollView cast comes only after every lookup succeeds, so a root of a different type
      // fails with ClassCastException rather than a missing-view message.
      return new PersonalEventAddViewBinding((ScrollView) rootView, personalEventDescription,
          personalEventEndDate, personalEventEndTime, personalEventName, personalEventStartDate,
          personalEventStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
