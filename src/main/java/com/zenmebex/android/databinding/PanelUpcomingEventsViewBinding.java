/*
 * Binds the panel_upcoming_events_view layout to typed fields for nine children. They are four
 * text views (event_name, event_location, start_time, until_start_time), two VectorMasterView
 * icons, a header frame, a footer RelativeLayout and the speaker_images LinearLayout. inflate
 * loads the layout and ends in bind, which looks up each ID in turn and casts the root to
 * RelativeLayout. bind returns a binding only when every child is present; otherwise it throws an
 * error naming the first missing ID.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public final class PanelUpcomingEventsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VectorMasterView clockIcon;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final VectorMasterView pinIcon;

  /**
   * Typed only as a LinearLayout: views inside it are not fields of this binding and bind does not
   * check them.
   */
  @NonNull
  public final LinearLayout speakerImages;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView untilStartTime;

  /**
   * Private, so every instance comes from bind after all nine lookups succeeded.
   */
  private PanelUpcomingEventsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull VectorMasterView clockIcon, @NonNull TextView eventLocation,
      @NonNull TextView eventName, @NonNull RelativeLayout footer, @NonNull FrameLayout header,
      @NonNull VectorMasterView pinIcon, @NonNull LinearLayout speakerImages,
      @NonNull TextView startTime, @NonNull TextView untilStartTime) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.eventLocation = eventLocation;
    this.eventName = eventName;
    this.footer = footer;
    this.header = header;
    this.pinIcon = pinIcon;
    this.speakerImages = speakerImages;
    this.startTime = startTime;
    this.untilStartTime = untilStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelUpcomingEventsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelUpcomingEventsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off in the inflater and done by the addView below only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.panel_upcoming_events_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelUpcomingEventsViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // Order is clock_icon, event_location, event_name, footer, header, pin_icon, speaker_images,
    // start_time, until_start_time; with header and footer both absent, footer is reported.
    missingId: {
      id = R.id.clock_icon;
      VectorMasterView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pin_icon;
      VectorMasterView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.speaker_images;
      LinearLayout speakerImages = ViewBindings.findChildViewById(rootView, id);
      if (speakerImages == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.until_start_time;
      TextView untilStartTime = ViewBindings.findChildViewById(rootView, id);
      if (untilStartTime == null) {
        break missingId;
      }

      // Every child was found by here; the RelativeLayout cast of the root is the last step that
      // can fail, with ClassCastException.
      return new PanelUpcomingEventsViewBinding((RelativeLayout) rootView, clockIcon, eventLocation,
          eventName, footer, header, pinIcon, speakerImages, startTime, untilStartTime);
    }
    // id is the ID assigned just before the break, so a missing pin icon gives a message ending in
    // id/pin_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
