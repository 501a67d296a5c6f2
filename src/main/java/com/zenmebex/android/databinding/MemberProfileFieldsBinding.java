/*
 * Binds the member_profile_fields layout by inflating it straight into a caller-supplied parent,
 * unlike the other bindings. inflate adds the layout's views to parent and then binds parent
 * itself, so the root is the parent rather than a view of this layout. bind resolves eleven ids
 * and throws on the first missing: five label TextViews, each paired with a LinearLayout of
 * fields, plus one unlabeled LinearLayout. The holder stores the root as a plain View, since no
 * cast is made.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class MemberProfileFieldsBinding implements ViewBinding {
  /**
   * rootView is whatever view bind was given; after inflate it is the caller's parent, so getRoot
   * returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout basicFields;

  @NonNull
  public final TextView basicFieldsLabel;

  @NonNull
  public final LinearLayout familyFields;

  @NonNull
  public final TextView familyFieldsLabel;

  @NonNull
  public final LinearLayout involvementFields;

  @NonNull
  public final TextView involvementFieldsLabel;

  @NonNull
  public final LinearLayout personalFields;

  @NonNull
  public final TextView personalFieldsLabel;

  @NonNull
  public final LinearLayout professionalFields;

  @NonNull
  public final TextView professionalFieldsLabel;

  /**
   * unlabeledFields is the only field group with no matching label view.
   */
  @NonNull
  public final LinearLayout unlabeledFields;

  private MemberProfileFieldsBinding(@NonNull View rootView, @NonNull LinearLayout basicFields,
      @NonNull TextView basicFieldsLabel, @NonNull LinearLayout familyFields,
      @NonNull TextView familyFieldsLabel, @NonNull LinearLayout involvementFields,
      @NonNull TextView involvementFieldsLabel, @NonNull LinearLayout personalFields,
      @NonNull TextView personalFieldsLabel, @NonNull LinearLayout professionalFields,
      @NonNull TextView professionalFieldsLabel, @NonNull LinearLayout unlabeledFields) {
    this.rootView = rootView;
    this.basicFields = basicFields;
    this.basicFieldsLabel = basicFieldsLabel;
    this.familyFields = familyFields;
    this.familyFieldsLabel = familyFieldsLabel;
    this.involvementFields = involvementFields;
    this.involvementFieldsLabel = involvementFieldsLabel;
    this.personalFields = personalFields;
    this.personalFieldsLabel = personalFieldsLabel;
    this.professionalFields = professionalFields;
    this.professionalFieldsLabel = professionalFieldsLabel;
    this.unlabeledFields = unlabeledFields;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings there is no parent-free or attachToParent variant; parent is
   * required.
   */
  @NonNull
  public static MemberProfileFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check turns a null parent into a NullPointerException with the message parent before
    // any inflation work.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already in the
    // hierarchy when bind runs; the returned view is discarded.
    inflater.inflate(R.layout.member_profile_fields, parent);
    // Binding parent rather than the inflated view means lookups scan all of parent's descendants,
    // so another child of parent carrying one of these ids could be found first.
    return bind(parent);
  }

  @NonNull
  public static MemberProfileFieldsBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id names it.
    int id;
    // Ids are checked in pairs, group then label, in the order basic, family, involvement,
    // personal, professional, then unlabeled. If family_fields_label and unlabeled_fields are both
    // absent, the message names family_fields_label.
    missingId: {
      id = R.id.basic_fields;
      LinearLayout basicFields = ViewBindings.findChildViewById(rootView, id);
      if (basicFields == null) {
        break missingId;
      }

      id = R.id.basic_fields_label;
      TextView basicFieldsLabel = ViewBindings.findChildViewById(rootView, id);
      if (basicFieldsLabel == null) {
        break missingId;
      }

      id = R.id.family_fields;
      LinearLayout familyFields = ViewBindings.findChildViewById(rootView, id);
      if (familyFields == null) {
        break missingId;
      }

      id = R.id.family_fields_label;
      TextView familyFieldsLabel = ViewBindings.findChildViewById(rootView, id);
      if (familyFieldsLabel == null) {
        break missingId;
      }

      id = R.id.involvement_fields;
      LinearLayout involvementFields = ViewBindings.findChildViewById(rootView, id);
      if (involvementFields == null) {
        break missingId;
      }

      id = R.id.involvement_fields_label;
      TextView involvementFieldsLabel = ViewBindings.findChildViewById(rootView, id);
      if (involvementFieldsLabel == null) {
        break missingId;
      }

      id = R.id.personal_fields;
      LinearLayout personalFields = ViewBindings.findChildViewById(rootView, id);
      if (personalFields == null) {
        break missingId;
      }

      id = R.id.personal_fields_label;
      TextView personalFieldsLabel = ViewBindings.findChildViewById(rootView, id);
      if (personalFieldsLabel == null) {
        break missingId;
      }

      id = R.id.professional_fields;
      LinearLayout professionalFields = ViewBindings.findChildViewById(rootView, id);
      if (professionalFields == null) {
        break missingId;
      }

      id = R.id.professional_fields_label;
      TextView professionalFieldsLabel = ViewBindings.findChildViewById(rootView, id);
      if (professionalFieldsLabel == null) {
        break missingId;
      }

      id = R.id.unlabeled_fields;
      LinearLayout unlabeledFields = ViewBindings.findChildViewById(rootView, id);
      if (unlabeledFields == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as root as long as the eleven
      // children are found below it.
      return new MemberProfileFieldsBinding(rootView, basicFields, basicFieldsLabel, familyFields,
          familyFieldsLabel, involvementFields, involvementFieldsLabel, personalFields,
          personalFieldsLabel, professionalFields, professionalFieldsLabel, unlabeledFields);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
