/*
 * Wraps the session_list_item layout. It either inflates that layout or takes an existing view,
 * finds thirteen required child views by id, and keeps them as final fields beside the
 * LinearLayout root. Callers reach the widgets through these fields and the whole tree through
 * getRoot. Both inflate overloads end in bind, the only caller of the private constructor, so an
 * instance either holds a non-null reference in every field or is never created.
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
import com.zenmebex.android.widget.WebTextImageView;

public final class SessionListItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the same object passed to bind, cast to LinearLayout, and is
   * what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebTextImageView sessionCategoryTerms;

  @NonNull
  public final LinearLayout sessionCenterColumn;

  @NonNull
  public final TextView sessionEndTime;

  @NonNull
  public final LinearLayout sessionLeftColumn;

  @NonNull
  public final WebTextImageView sessionLocationName;

  @NonNull
  public final TextView sessionName;

  @NonNull
  public final LinearLayout sessionRightColumn;

  @NonNull
  public final LinearLayout sessionSpeakers;

  @NonNull
  public final TextView sessionStartDate;

  @NonNull
  public final TextView sessionStartTime;

  @NonNull
  public final LinearLayout sessionTermColors;

  @NonNull
  public final TextView sessionTimeZone;

  @NonNull
  public final LinearLayout sessionTrackColors;

  /**
   * Only stores the references. Lookup and null checks happen in bind before this runs, so the
   * constructor does no validation of its own.
   */
  private SessionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull WebTextImageView sessionCategoryTerms, @NonNull LinearLayout sessionCenterColumn,
      @NonNull TextView sessionEndTime, @NonNull LinearLayout sessionLeftColumn,
      @NonNull WebTextImageView sessionLocationName, @NonNull TextView sessionName,
      @NonNull LinearLayout sessionRightColumn, @NonNull LinearLayout sessionSpeakers,
      @NonNull TextView sessionStartDate, @NonNull TextView sessionStartTime,
      @NonNull LinearLayout sessionTermColors, @NonNull TextView sessionTimeZone,
      @NonNull LinearLayout sessionTrackColors) {
    this.rootView = rootView;
    this.sessionCategoryTerms = sessionCategoryTerms;
    this.sessionCenterColumn = sessionCenterColumn;
    this.sessionEndTime = sessionEndTime;
    this.sessionLeftColumn = sessionLeftColumn;
    this.sessionLocationName = sessionLocationName;
    this.sessionName = sessionName;
    this.sessionRightColumn = sessionRightColumn;
    this.sessionSpeakers = sessionSpeakers;
    this.sessionStartDate = sessionStartDate;
    this.sessionStartTime = sessionStartTime;
    this.sessionTermColors = sessionTermColors;
    this.sessionTimeZone = sessionTimeZone;
    this.sessionTrackColors = sessionTrackColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With no container, the root's own layout
    // attributes are not turned into layout parameters; use the three-argument form when a parent
    // is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root gets layout
    // parameters suited to it, and addView below does the attaching when asked. If attachToParent
    // is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.session_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionListItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails it still holds the missing id and the
    // code after the block can name it.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this labeled block. If both
    // session_name and session_time_zone are absent, only session_name is reported, because it is
    // checked first.
    missingId: {
      id = R.id.session_category_terms;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches, so each result is checked before use.
      WebTextImageView sessionCategoryTerms = ViewBindings.findChildViewById(rootView, id);
      if (sessionCategoryTerms == null) {
        break missingId;
      }

      id = R.id.session_center_column;
      LinearLayout sessionCenterColumn = ViewBindings.findChildViewById(rootView, id);
      if (sessionCenterColumn == null) {
        break missingId;
      }

      id = R.id.session_end_time;
      TextView sessionEndTime = ViewBindings.findChildViewById(rootView, id);
      if (sessionEndTime == null) {
        break missingId;
      }

      id = R.id.session_left_column;
      LinearLayout sessionLeftColumn = ViewBindings.findChildViewById(rootView, id);
      if (sessionLeftColumn == null) {
        break missingId;
      }

      id = R.id.session_location_name;
      WebTextImageView sessionLocationName = ViewBindings.findChildViewById(rootView, id);
      if (sessionLocationName == null) {
        break missingId;
      }

      id = R.id.session_name;
      TextView sessionName = ViewBindings.findChildViewById(rootView, id);
      if (sessionName == null) {
        break missingId;
      }

      id = R.id.session_right_column;
      LinearLayout sessionRightColumn = ViewBindings.findChildViewById(rootView, id);
      if (sessionRightColumn == null) {
        break missingId;
      }

      id = R.id.session_speakers;
      LinearLayout sessionSpeakers = ViewBindings.findChildViewById(rootView, id);
      if (sessionSpeakers == null) {
        break missingId;
      }

      id = R.id.session_start_date;
      TextView sessionStartDate = ViewBindings.findChildViewById(rootView, id);
      if (sessionStartDate == null) {
        break missingId;
      }

      id = R.id.session_start_time;
      TextView sessionStartTime = ViewBindings.findChildViewById(rootView, id);
      if (sessionStartTime == null) {
        break missingId;
      }

      id = R.id.session_term_colors;
      LinearLayout sessionTermColors = ViewBindings.findChildViewById(rootView, id);
      if (sessionTermColors == null) {
        break missingId;
      }

      id = R.id.session_time_zone;
      TextView sessionTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (sessionTimeZone == null) {
        break missingId;
      }

      id = R.id.session_track_colors;
      LinearLayout sessionTrackColors = ViewBindings.findChildViewById(rootView, id);
      if (sessionTrackColors == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new SessionListItemBinding((LinearLayout) rootView, sessionCategoryTerms,
          sessionCenterColumn, sessionEndTime, sessionLeftColumn, sessionLocationName, sessionName,
          sessionRightColumn, sessionSpeakers, sessionStartDate, sessionStartTime, sessionTermColors,
          sessionTimeZone, sessionTrackColors);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // This path always ends by throwing; a partial binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
