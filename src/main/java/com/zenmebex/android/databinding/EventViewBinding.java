/*
 * Binds the event_view layout to typed, final view references. inflate loads the layout and hands
 * the root to bind. bind looks up twenty child views by ID in a fixed order and passes them, with
 * the root, to the private constructor. The root must be a ScrollView, and it also serves as the
 * scrollView field. Once built, the binding never changes, so callers read the public fields
 * instead of repeating lookups. If any required ID is absent, bind throws a NullPointerException
 * naming that ID rather than returning a partly filled binding.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.ActionButtonBar;
import com.zenmebex.android.widget.StaticHeaderListView;
import com.zenmebex.android.widget.WebImageView;

/**
 * Every public field is non-null after construction, because bind reaches the constructor only
 * when every lookup has succeeded.
 */
public final class EventViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionButtonBar actionButtons;

  @NonNull
  public final WebView breakoutEventDescription;

  @NonNull
  public final TextView categoryTerms;

  @NonNull
  public final AppCompatButton checkinScan;

  @NonNull
  public final FrameLayout checkinScanBackground;

  @NonNull
  public final FrameLayout commentListFragment;

  @NonNull
  public final TextView eventCreditsLabel;

  @NonNull
  public final TextView eventCreditsValue;

  @NonNull
  public final WebView eventDescription;

  @NonNull
  public final WebImageView eventHeader;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final StaticHeaderListView linkList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final StaticHeaderListView pollList;

  /**
   * Same object as the root: bind fills it by casting rootView itself instead of looking up an ID,
   * so it is not a separate child view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StaticHeaderListView speakerList;

  @NonNull
  public final StaticHeaderListView surveyList;

  @NonNull
  public final StaticHeaderListView videoList;

  @NonNull
  public final StaticHeaderListView webinarList;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor just stores the references and checks nothing.
   */
  private EventViewBinding(@NonNull ScrollView rootView, @NonNull ActionButtonBar actionButtons,
      @NonNull WebView breakoutEventDescription, @NonNull TextView categoryTerms,
      @NonNull AppCompatButton checkinScan, @NonNull FrameLayout checkinScanBackground,
      @NonNull FrameLayout commentListFragment, @NonNull TextView eventCreditsLabel,
      @NonNull TextView eventCreditsValue, @NonNull WebView eventDescription,
      @NonNull WebImageView eventHeader, @NonNull TextView eventLocation,
      @NonNull TextView eventName, @NonNull TextView eventTime,
      @NonNull StaticHeaderListView linkList, @NonNull ProgressBar loadingBar,
      @NonNull StaticHeaderListView pollList, @NonNull ScrollView scrollView,
      @NonNull StaticHeaderListView speakerList, @NonNull StaticHeaderListView surveyList,
      @NonNull StaticHeaderListView videoList, @NonNull StaticHeaderListView webinarList) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.breakoutEventDescription = breakoutEventDescription;
    this.categoryTerms = categoryTerms;
    this.checkinScan = checkinScan;
    this.checkinScanBackground = checkinScanBackground;
    this.commentListFragment = commentListFragment;
    this.eventCreditsLabel = eventCreditsLabel;
    this.eventCreditsValue = eventCreditsValue;
    this.eventDescription = eventDescription;
    this.eventHeader = eventHeader;
    this.eventLocation = eventLocation;
    this.eventName = eventName;
    this.eventTime = eventTime;
    this.linkList = linkList;
    this.loadingBar = loadingBar;
    this.pollList = pollList;
    this.scrollView = scrollView;
    this.speakerList = speakerList;
    this.surveyList = surveyList;
    this.videoList = videoList;
    this.webinarList = webinarList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no parent-derived layout
   * params; the caller must add getRoot() to a view hierarchy.
   */
  @NonNull
  public static EventViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without attaching the view. Attachment, if requested, happens next. Precondition:
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing child ID throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static EventViewBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so after a break id still holds the first ID that
    // was not found.
    int id;
    // This labeled block is a jump target: any failed lookup breaks out to the error path below.
    // Only falling through to the return means all views were present.
    missingId: {
      id = R.id.action_buttons;
      // findChildViewById returns null when no view carries the ID. The result is cast to the
      // declared type, so a view of the wrong class fails with ClassCastException rather than
      // returning null.
      ActionButtonBar actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.breakout_event_description;
      WebView breakoutEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (breakoutEventDescription == null) {
        break missingId;
      }

      id = R.id.category_terms;
      TextView categoryTerms = ViewBindings.findChildViewById(rootView, id);
      if (categoryTerms == null) {
        break missingId;
      }

      id = R.id.checkin_scan;
      AppCompatButton checkinScan = ViewBindings.findChildViewById(rootView, id);
      if (checkinScan == null) {
        break missingId;
      }

      id = R.id.checkin_scan_background;
      FrameLayout checkinScanBackground = ViewBindings.findChildViewById(rootView, id);
      if (checkinScanBackground == null) {
        break missingId;
      }

      id = R.id.comment_list_fragment;
      FrameLayout commentListFragment = ViewBindings.findChildViewById(rootView, id);
      if (commentListFragment == null) {
        break missingId;
      }

      id = R.id.event_credits_label;
      TextView eventCreditsLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventCreditsLabel == null) {
        break missingId;
      }

      id = R.id.event_credits_value;
      TextView eventCreditsValue = ViewBindings.findChildViewById(rootView, id);
      if (eventCreditsValue == null) {
        break missingId;
      }

      id = R.id.event_description;
      WebView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_header;
      WebImageView eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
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

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.link_list;
      StaticHeaderListView linkList = ViewBindings.findChildViewById(rootView, id);
      if (linkList == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.poll_list;
      StaticHeaderListView pollList = ViewBindings.findChildViewById(rootView, id);
      if (pollList == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes scrollView. The cast throws ClassCastException if
      // the layout root is anything other than a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.speaker_list;
      StaticHeaderListView speakerList = ViewBindings.findChildViewById(rootView, id);
      if (speakerList == null) {
        break missingId;
      }

      id = R.id.survey_list;
      StaticHeaderListView surveyList = ViewBindings.findChildViewById(rootView, id);
      if (surveyList == null) {
        break missingId;
      }

      id = R.id.video_list;
      StaticHeaderListView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.webinar_list;
      StaticHeaderListView webinarList = ViewBindings.findChildViewById(rootView, id);
      if (webinarList == null) {
        break missingId;
      }

      return new EventViewBinding((ScrollView) rootView, actionButtons, breakoutEventDescription,
          categoryTerms, checkinScan, checkinScanBackground, commentListFragment,
          eventCreditsLabel, eventCreditsValue, eventDescription, eventHeader, eventLocation,
          eventName, eventTime, linkList, loadingBar, pollList, scrollView, speakerList, surveyList,
          videoList, webinarList);
    }
    // Converts the recorded ID into its full resource name. For example, if event_time were the
    // first ID not found, the earlier lookups succeed, id is left at R.id.event_time, and the name
    // has the form package:id/event_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so a layout lacking any required ID fails at
    // bind time, not later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
