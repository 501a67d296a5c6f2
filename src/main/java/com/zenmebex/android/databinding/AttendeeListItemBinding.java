/*
 * Wraps the attendee_list_item layout so callers reach its root LinearLayout and six child views
 * through final fields instead of repeated ID lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up each child by ID in a fixed order and builds the
 * object only when every lookup succeeds. The first ID that finds nothing ends the search with a
 * NullPointerException naming that resource, so a layout that lacks a view fails at bind time
 * rather than when a field is later used.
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
import com.zenmebex.android.widget.WebImageView;

/**
 * @noinspection ALL
 */
public final class AttendeeListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attendeeContent;

  @NonNull
  public final WebImageView attendeeImage;

  @NonNull
  public final TextView attendeeListCategoryTerms;

  @NonNull
  public final TextView attendeeListJobTitle;

  @NonNull
  public final TextView attendeeListName;

  @NonNull
  public final TextView attendeeListOrganization;

  private AttendeeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attendeeContent, @NonNull WebImageView attendeeImage,
      @NonNull TextView attendeeListCategoryTerms, @NonNull TextView attendeeListJobTitle,
      @NonNull TextView attendeeListName, @NonNull TextView attendeeListOrganization) {
    this.rootView = rootView;
    this.attendeeContent = attendeeContent;
    this.attendeeImage = attendeeImage;
    this.attendeeListCategoryTerms = attendeeListCategoryTerms;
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
  public static AttendeeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is created detached, and layout parameters that would come from a
    // parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent while the adding is left to the next lines. When attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.attendee_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeeListItemBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so after a break it names exactly the missing view. For example,
    // if attendee_image is absent, the attendee_content check passes, the next check breaks, and
    // id equals R.id.attendee_image.
    int id;
    missingId: {
      id = R.id.attendee_content;
      LinearLayout attendeeContent = ViewBindings.findChildViewById(rootView, id);
      if (attendeeContent == null) {
        break missingId;
      }

      id = R.id.attendee_image;
      WebImageView attendeeImage = ViewBindings.findChildViewById(rootView, id);
      if (attendeeImage == null) {
        break missingId;
      }

      id = R.id.attendee_list_category_terms;
      TextView attendeeListCategoryTerms = ViewBindings.findChildViewById(rootView, id);
      if (attendeeListCategoryTerms == null) {
        break missingId;
      }

      id = R.id.attendee_list_job_title;
      TextView attendeeListJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (attendeeListJobTitle == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all six children were found.
      return new AttendeeListItemBinding((LinearLayout) rootView, attendeeContent, attendeeImage,
          attendeeListCategoryTerms, attendeeListJobTitle, attendeeListName,
          attendeeListOrganization);
    }
    // Turns the numeric ID into its resource name for the message, e.g.
    // "com.zenmebex.android:id/attendee_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
