/*
 * Binds one contact row layout: an avatar image, a name, a job title and an organization text, all
 * under a LinearLayout root. inflate creates the row and calls bind, which looks up the four
 * children in order and throws a NullPointerException naming the first one it cannot find. The row
 * root is exposed twice, through getRoot and through contactItem, which are the same object.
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

public final class ContactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView contactAvatar;

  @NonNull
  public final LinearLayout contactItem;

  @NonNull
  public final TextView contactJobTitle;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactOrganization;

  private ContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView contactAvatar, @NonNull LinearLayout contactItem,
      @NonNull TextView contactJobTitle, @NonNull TextView contactName,
      @NonNull TextView contactOrganization) {
    this.rootView = rootView;
    this.contactAvatar = contactAvatar;
    this.contactItem = contactItem;
    this.contactJobTitle = contactJobTitle;
    this.contactName = contactName;
    this.contactOrganization = contactOrganization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return this row's own root; attaching via inflate would
    // return the parent instead and bind would get the wrong view. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.contact_avatar;
      WebImageView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it has no null check and cannot
      // trigger the missing-view error; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout contactItem = (LinearLayout) rootView;

      id = R.id.contact_job_title;
      TextView contactJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactJobTitle == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_organization;
      TextView contactOrganization = ViewBindings.findChildViewById(rootView, id);
      if (contactOrganization == null) {
        break missingId;
      }

      return new ContactListItemBinding((LinearLayout) rootView, contactAvatar, contactItem,
          contactJobTitle, contactName, contactOrganization);
    }
    // id holds whichever lookup last ran and failed, e.g. contact_job_title when the avatar was
    // found but the job title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
