/*
 * Binds the meeting_view layout, a ScrollView holding text views, a WebView, an ActionButtonBar
 * and three StaticHeaderListView lists. inflate creates the tree and delegates to bind, which
 * resolves eight required children by id and fails on the first one missing. The object it returns
 * only holds those references.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.ActionButtonBar;
import com.zenmebex.android.widget.StaticHeaderListView;

public final class MeetingViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields are final and set only in the constructor, so binding a different tree needs a new bind
   * call on that root.
   */
  @NonNull
  public final ActionButtonBar actionButtons;

  @NonNull
  public final TextView dayTime;

  @NonNull
  public final WebView description;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final StaticHeaderListView participantList;

  @NonNull
  public final StaticHeaderListView surveyList;

  @NonNull
  public final StaticHeaderListView webinarList;

  private MeetingViewBinding(@NonNull ScrollView rootView, @NonNull ActionButtonBar actionButtons,
      @NonNull TextView dayTime, @NonNull WebView description, @NonNull TextView location,
      @NonNull TextView name, @NonNull StaticHeaderListView participantList,
      @NonNull StaticHeaderListView surveyList, @NonNull StaticHeaderListView webinarList) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.dayTime = dayTime;
    this.description = description;
    this.location = location;
    this.name = name;
    this.participantList = participantList;
    this.surveyList = surveyList;
    this.webinarList = webinarList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent, when given, supplies layout params only. Attaching happens in the addView step,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.meeting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingViewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id names it.
    int id;
    // Each step sets id before the lookup, so on break id still holds the one that failed. A
    // lookup that finds a view of a class other than the declared local throws ClassCastException
    // instead.
    missingId: {
      id = R.id.action_buttons;
      ActionButtonBar actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.day_time;
      TextView dayTime = ViewBindings.findChildViewById(rootView, id);
      if (dayTime == null) {
        break missingId;
      }

      id = R.id.description;
      WebView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The three lists share one class and differ only by id, so swapping their ids in the layout
      // passes these checks silently and swaps the fields.
      id = R.id.participant_list;
      StaticHeaderListView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = R.id.survey_list;
      StaticHeaderListView surveyList = ViewBindings.findChildViewById(rootView, id);
      if (surveyList == null) {
        break missingId;
      }

      id = R.id.webinar_list;
      StaticHeaderListView webinarList = ViewBindings.findChildViewById(rootView, id);
      if (webinarList == null) {
        break missingId;
      }

      // The root must itself be a ScrollView or this cast throws.
      return new MeetingViewBinding((ScrollView) rootView, actionButtons, dayTime, description,
          location, name, participantList, surveyList, webinarList);
    }
    // If description and name are both missing, only description is reported, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
