/*
 * Binds one event row: name, time, location and category-term texts, plus two LinearLayout
 * containers for speakers and track colors, under a LinearLayout root. inflate creates the row and
 * calls bind, which looks up the six children in order and throws a NullPointerException naming
 * the first one missing.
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

public final class EventListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventListCategoryTerms;

  @NonNull
  public final TextView eventListName;

  @NonNull
  public final LinearLayout eventListSpeakers;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final LinearLayout trackColors;

  private EventListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventListCategoryTerms, @NonNull TextView eventListName,
      @NonNull LinearLayout eventListSpeakers, @NonNull TextView eventLocation,
      @NonNull TextView eventTime, @NonNull LinearLayout trackColors) {
    this.rootView = rootView;
    this.eventListCategoryTerms = eventListCategoryTerms;
    this.eventListName = eventListName;
    this.eventListSpeakers = eventListSpeakers;
    this.eventLocation = eventLocation;
    this.eventTime = eventTime;
    this.trackColors = trackColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this row's own root for bind, where attaching through inflate
    // would return the parent; a true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.event_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookup order decides the reported ID: a row missing both event_time and track_colors reports
    // event_time, since the first break leaves the block.
    missingId: {
      id = R.id.event_list_category_terms;
      TextView eventListCategoryTerms = ViewBindings.findChildViewById(rootView, id);
      if (eventListCategoryTerms == null) {
        break missingId;
      }

      id = R.id.event_list_name;
      TextView eventListName = ViewBindings.findChildViewById(rootView, id);
      if (eventListName == null) {
        break missingId;
      }

      id = R.id.event_list_speakers;
      LinearLayout eventListSpeakers = ViewBindings.findChildViewById(rootView, id);
      if (eventListSpeakers == null) {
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

      id = R.id.track_colors;
      LinearLayout trackColors = ViewBindings.findChildViewById(rootView, id);
      if (trackColors == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new EventListItemBinding((LinearLayout) rootView, eventListCategoryTerms, eventListName,
          eventListSpeakers, eventLocation, eventTime, trackColors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
