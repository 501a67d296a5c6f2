/*
 * Binds the check-in event preview layout by exposing three text views for the event name,
 * location and time under a LinearLayout root. Both inflate methods end in bind, which checks all
 * three IDs in order. bind either returns a complete binding or throws a NullPointerException
 * naming the first ID it could not find.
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

public final class CheckinEventPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventListName;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventTime;

  /**
   * Private, so a binding can only come from bind with all three views already found.
   */
  private CheckinEventPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView eventListName,
      @NonNull TextView eventLocation, @NonNull TextView eventTime) {
    this.rootView = rootView;
    this.eventListName = eventListName;
    this.eventLocation = eventLocation;
    this.eventTime = eventTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinEventPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinEventPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even with a parent, so that attaching happens only through
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.checkin_event_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinEventPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the throw, leaving id at the last ID that was
    // tried.
    missingId: {
      id = R.id.event_list_name;
      TextView eventListName = ViewBindings.findChildViewById(rootView, id);
      if (eventListName == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new CheckinEventPreviewBinding((LinearLayout) rootView, eventListName, eventLocation,
          eventTime);
    }
    // Example: if event_list_name and event_location are found but event_time is not, id is
    // R.id.event_time and the exception text ends in ":id/event_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
