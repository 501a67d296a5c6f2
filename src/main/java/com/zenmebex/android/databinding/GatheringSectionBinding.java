/*
 * Binds the gathering section layout: a LinearLayout root holding a section label and a
 * StaticHeaderListView. Inflation goes through bind, which finds the list first and the label
 * second. It throws a NullPointerException naming the first id that is absent.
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
import com.zenmebex.android.widget.StaticHeaderListView;

public final class GatheringSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StaticHeaderListView gatheringList;

  @NonNull
  public final TextView sectionLabel;

  private GatheringSectionBinding(@NonNull LinearLayout rootView,
      @NonNull StaticHeaderListView gatheringList, @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.gatheringList = gatheringList;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatheringSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatheringSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gathering_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatheringSectionBinding bind(@NonNull View rootView) {
    int id;
    // If the list is missing, id still holds gathering_list when the break reaches the error path.
    // The message then names the list, not the label.
    missingId: {
      id = R.id.gathering_list;
      StaticHeaderListView gatheringList = ViewBindings.findChildViewById(rootView, id);
      if (gatheringList == null) {
        break missingId;
      }

      id = R.id.section_label;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new GatheringSectionBinding((LinearLayout) rootView, gatheringList, sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
