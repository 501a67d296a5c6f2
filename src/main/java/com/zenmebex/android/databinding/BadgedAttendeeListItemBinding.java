/*
 * Binds the views of the badged attendee list item layout to typed fields so callers can reach
 * them without looking up IDs. Either inflate method inflates the layout and then passes its root
 * to bind. bind looks up nine required children in a fixed order and then builds the immutable
 * binding. If any child is missing, bind throws a NullPointerException naming the first missing ID
 * instead of returning a partial binding. Callers get the inflated tree back through getRoot.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.ExpandableHeightGridView;
import com.zenmebex.android.widget.WebImageView;

public final class BadgedAttendeeListItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as LinearLayout because bind casts the
   * root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableHeightGridView attendeeBadges;

  @NonNull
  public final WebImageView attendeeListImage;

  @NonNull
  public final TextView attendeeListJobTitle;

  @NonNull
  public final TextView attendeeListName;

  @NonNull
  public final TextView attendeeListOrganization;

  @NonNull
  public final ProgressBar badgeProgress;

  @NonNull
  public final ProgressBar badgeProgressCompat;

  @NonNull
  public final RelativeLayout badgeProgressContainer;

  @NonNull
  public final TextView badgeProgressText;

  /**
   * Called only from bind, after every lookup has returned non-null, so each field is set once and
   * is never null.
   */
  private BadgedAttendeeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightGridView attendeeBadges, @NonNull WebImageView attendeeListImage,
      @NonNull TextView attendeeListJobTitle, @NonNull TextView attendeeListName,
      @NonNull TextView attendeeListOrganization, @NonNull ProgressBar badgeProgress,
      @NonNull ProgressBar badgeProgressCompat, @NonNull RelativeLayout badgeProgressContainer,
      @NonNull TextView badgeProgressText) {
    this.rootView = rootView;
    this.attendeeBadges = attendeeBadges;
    this.attendeeListImage = attendeeListImage;
    this.attendeeListJobTitle = attendeeListJobTitle;
    this.attendeeListName = attendeeListName;
    this.attendeeListOrganization = attendeeListOrganization;
    this.badgeProgress = badgeProgress;
    this.badgeProgressCompat = badgeProgressCompat;
    this.badgeProgressContainer = badgeProgressContainer;
    this.badgeProgressText = badgeProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgedAttendeeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgedAttendeeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false so the inflater can build the root's layout
    // params from it, and the addView below does the attaching; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.badged_attendee_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgedAttendeeListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, skipping
    // the return, while id still holds the ID that was not found.
    missingId: {
      id = R.id.attendee_badges;
      // findChildViewById returns null when no view under the root has the ID; because the lookups
      // run in this fixed order, the first missing view is the one reported.
      ExpandableHeightGridView attendeeBadges = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBadges == null) {
        break missingId;
      }

      id = R.id.attendee_list_image;
      WebImageView attendeeListImage = ViewBindings.findChildViewById(rootView, id);
      if (attendeeListImage == null) {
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

      id = R.id.badge_progress;
      ProgressBar badgeProgress = ViewBindings.findChildViewById(rootView, id);
      if (badgeProgress == null) {
        break missingId;
      }

      id = R.id.badge_progress_compat;
      ProgressBar badgeProgressCompat = ViewBindings.findChildViewById(rootView, id);
      if (badgeProgressCompat == null) {
        break missingId;
      }

      id = R.id.badge_progress_container;
      RelativeLayout badgeProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeProgressContainer == null) {
        break missingId;
      }

      id = R.id.badge_progress_text;
      TextView badgeProgressText = ViewBindings.findChildViewById(rootView, id);
      if (badgeProgressText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a LinearLayout.
      return new BadgedAttendeeListItemBinding((LinearLayout) rootView, attendeeBadges, attendeeListImage,
          attendeeListJobTitle, attendeeListName, attendeeListOrganization, badgeProgress,
          badgeProgressCompat, badgeProgressContainer, badgeProgressText);
    }
    // Example: if only attendee_list_job_title is absent, the first two lookups pass and id is
    // left at R.id.attendee_list_job_title, so the message reads "Missing required view with ID:
    // <package>:id/attendee_list_job_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
