/*
 * Binds the lead_view layout: a ScrollView root over a CustomFieldsView, an EditText for the note
 * and six TextViews for the lead's details. inflate builds the tree and hands its root to bind.
 * bind checks the eight child ids in field-name order and constructs the binding only when all are
 * present. The root is exposed twice, through getRoot and through the scrollView field, and both
 * refer to the same ScrollView object.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.CustomFieldsView;

public final class LeadViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFieldsView customFields;

  @NonNull
  public final TextView leadEmail;

  @NonNull
  public final TextView leadJobTitle;

  @NonNull
  public final TextView leadName;

  @NonNull
  public final EditText leadNote;

  @NonNull
  public final TextView leadOrganization;

  @NonNull
  public final TextView leadPhone;

  @NonNull
  public final TextView noteLabel;

  /**
   * Holds the same object as rootView; it is taken from the root itself, not found among its
   * children.
   */
  @NonNull
  public final ScrollView scrollView;

  private LeadViewBinding(@NonNull ScrollView rootView, @NonNull CustomFieldsView customFields,
      @NonNull TextView leadEmail, @NonNull TextView leadJobTitle, @NonNull TextView leadName,
      @NonNull EditText leadNote, @NonNull TextView leadOrganization, @NonNull TextView leadPhone,
      @NonNull TextView noteLabel, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.customFields = customFields;
    this.leadEmail = leadEmail;
    this.leadJobTitle = leadJobTitle;
    this.leadName = leadName;
    this.leadNote = leadNote;
    this.leadOrganization = leadOrganization;
    this.leadPhone = leadPhone;
    this.noteLabel = noteLabel;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the ScrollView root rather than parent; any
    // attaching is done by the branch below.
    View root = inflater.inflate(R.layout.lead_view, parent, false);
    // parent is dereferenced when attaching, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The first null lookup breaks out with id holding that view's id, and later lookups are
    // skipped. If lead_email and lead_phone were both absent, only lead_email would be named.
    missingId: {
      id = R.id.custom_fields;
      // findChildViewById is generic, so its result is cast to CustomFieldsView on assignment. A
      // view with this id of another class throws ClassCastException instead of reaching the null
      // check.
      CustomFieldsView customFields = ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      id = R.id.lead_email;
      TextView leadEmail = ViewBindings.findChildViewById(rootView, id);
      if (leadEmail == null) {
        break missingId;
      }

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

      id = R.id.lead_note;
      EditText leadNote = ViewBindings.findChildViewById(rootView, id);
      if (leadNote == null) {
        break missingId;
      }

      id = R.id.lead_organization;
      TextView leadOrganization = ViewBindings.findChildViewById(rootView, id);
      if (leadOrganization == null) {
        break missingId;
      }

      id = R.id.lead_phone;
      TextView leadPhone = ViewBindings.findChildViewById(rootView, id);
      if (leadPhone == null) {
        break missingId;
      }

      id = R.id.note_label;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and never matches rootView itself, so the
      // root ScrollView cannot be found that way and is cast directly instead.
      ScrollView scrollView = (ScrollView) rootView;

      // Requires the layout root to be a ScrollView; a different root type throws
      // ClassCastException.
      return new LeadViewBinding((ScrollView) rootView, customFields, leadEmail, leadJobTitle,
          leadName, leadNote, leadOrganization, leadPhone, noteLabel, scrollView);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
