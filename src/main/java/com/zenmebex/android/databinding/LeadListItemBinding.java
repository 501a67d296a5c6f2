/*
 * Binds the lead_list_item layout: a LinearLayout root holding four TextViews. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id and
 * creates the binding only when all four are found, so no instance ever has a missing view.
 * Callers read the public fields directly and use getRoot to place the row.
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

public final class LeadListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leadJobTitle;

  @NonNull
  public final TextView leadName;

  @NonNull
  public final TextView leadOrganization;

  @NonNull
  public final TextView leadScannedAt;

  private LeadListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView leadJobTitle,
      @NonNull TextView leadName, @NonNull TextView leadOrganization,
      @NonNull TextView leadScannedAt) {
    this.rootView = rootView;
    this.leadJobTitle = leadJobTitle;
    this.leadName = leadName;
    this.leadOrganization = leadOrganization;
    this.leadScannedAt = leadScannedAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with no parent-based layout params and unattached; the caller
    // adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which is the view bind needs. Passing parent still lets it build layout params of
    // the parent's type.
    View root = inflater.inflate(R.layout.lead_list_item, parent, false);
    // addView is called on parent here, so attachToParent=true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break leaves the block with id still set to the failed lookup. For example, if lead_name
    // is absent, id stays R.id.lead_name and lead_scanned_at is never searched, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.lead_job_title;
      TextView leadJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (leadJobTitle == null) {
        break missingId;
      }

      id = R.id.lead_name;
      TextView leadName = ViewBindings.findChildViewById(rootView, id);
      if (leadName == null) {
        break missingId;
      }

      id = R.id.lead_organization;
      TextView leadOrganization = ViewBindings.findChildViewById(rootView, id);
      if (leadOrganization == null) {
        break missingId;
      }

      id = R.id.lead_scanned_at;
      TextView leadScannedAt = ViewBindings.findChildViewById(rootView, id);
      if (leadScannedAt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LeadListItemBinding((LinearLayout) rootView, leadJobTitle, leadName,
          leadOrganization, leadScannedAt);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
