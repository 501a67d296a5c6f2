/*
 * Turns the gathering list item layout into a typed holder for its root LinearLayout and eight
 * child views. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order and stops at the first one that is absent. The constructor is reached only from there, so
 * a holder is only ever built with every field set. A missing child ends in a NullPointerException
 * that names its id, and the holder keeps no other state.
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
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

/**
 * Instances come only from bind, since the constructor is private, and the final fields keep a
 * holder tied to the view tree it was bound to.
 */
public final class GatheringListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VectorMasterView defaultGatheringIcon;

  @NonNull
  public final TextView gatheringDays;

  @NonNull
  public final WebImageView gatheringIcon;

  @NonNull
  public final TextView gatheringName;

  @NonNull
  public final VectorMasterView homeGatheringIcon;

  @NonNull
  public final LinearLayout miniDate;

  @NonNull
  public final TextView miniDateDay;

  @NonNull
  public final TextView miniDateMonth;

  private GatheringListItemBinding(@NonNull LinearLayout rootView,
      @NonNull VectorMasterView defaultGatheringIcon, @NonNull TextView gatheringDays,
      @NonNull WebImageView gatheringIcon, @NonNull TextView gatheringName,
      @NonNull VectorMasterView homeGatheringIcon, @NonNull LinearLayout miniDate,
      @NonNull TextView miniDateDay, @NonNull TextView miniDateMonth) {
    this.rootView = rootView;
    this.defaultGatheringIcon = defaultGatheringIcon;
    this.gatheringDays = gatheringDays;
    this.gatheringIcon = gatheringIcon;
    this.gatheringName = gatheringName;
    this.homeGatheringIcon = homeGatheringIcon;
    this.miniDate = miniDate;
    this.miniDateDay = miniDateDay;
    this.miniDateMonth = miniDateMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatheringListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to turn them into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatheringListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // while leaving attachment to the step below. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.gathering_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatheringListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id is set before
    // every lookup so that after a break it still holds the first id not found. For example, if
    // default_gathering_icon is found but gathering_days is not, the message names gathering_days.
    missingId: {
      id = R.id.default_gathering_icon;
      VectorMasterView defaultGatheringIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultGatheringIcon == null) {
        break missingId;
      }

      id = R.id.gathering_days;
      TextView gatheringDays = ViewBindings.findChildViewById(rootView, id);
      if (gatheringDays == null) {
        break missingId;
      }

      id = R.id.gathering_icon;
      WebImageView gatheringIcon = ViewBindings.findChildViewById(rootView, id);
      if (gatheringIcon == null) {
        break missingId;
      }

      id = R.id.gathering_name;
      TextView gatheringName = ViewBindings.findChildViewById(rootView, id);
      if (gatheringName == null) {
        break missingId;
      }

      id = R.id.home_gathering_icon;
      VectorMasterView homeGatheringIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeGatheringIcon == null) {
        break missingId;
      }

      id = R.id.mini_date;
      LinearLayout miniDate = ViewBindings.findChildViewById(rootView, id);
      if (miniDate == null) {
        break missingId;
      }

      id = R.id.mini_date_day;
      TextView miniDateDay = ViewBindings.findChildViewById(rootView, id);
      if (miniDateDay == null) {
        break missingId;
      }

      id = R.id.mini_date_month;
      TextView miniDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (miniDateMonth == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new GatheringListItemBinding((LinearLayout) rootView, defaultGatheringIcon,
          gatheringDays, gatheringIcon, gatheringName, homeGatheringIcon, miniDate, miniDateDay,
          miniDateMonth);
    }
    // This is reached only through a break out of the block above. getResourceName turns the
    // numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
