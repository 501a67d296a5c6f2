/*
 * Binds the member_view layout, a ScrollView holding a loading bar, a member_layout LinearLayout,
 * member name, job title, organization, category and image views, and four labeled field groups:
 * family, involvement, personal and professional. inflate builds the tree and passes it to bind,
 * which looks up fifteen ids in order and throws naming the first one missing. The holder is built
 * only after all are found. The root is exposed twice, through getRoot and through the scrollView
 * field.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class MemberViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Compared with MemberProfileFieldsBinding, the four field groups here use the same ids and
   * label pairing, but there are no basic or unlabeled groups.
   */
  @NonNull
  public final LinearLayout familyFields;

  @NonNull
  public final TextView familyFieldsLabel;

  @NonNull
  public final LinearLayout involvementFields;

  @NonNull
  public final TextView involvementFieldsLabel;

  /**
   * loadingBar is found by id like the other children, so it must be present in the layout for
   * bind to succeed.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView memberCategoryTerms;

  @NonNull
  public final WebImageView memberImage;

  @NonNull
  public final TextView memberJobTitle;

  @NonNull
  public final LinearLayout memberLayout;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberOrganization;

  @NonNull
  public final LinearLayout personalFields;

  @NonNull
  public final TextView personalFieldsLabel;

  @NonNull
  public final LinearLayout professionalFields;

  @NonNull
  public final TextView professionalFieldsLabel;

  /**
   * scrollView is not looked up by id; bind fills it with the root itself, so it and getRoot
   * always return the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Stores seventeen references unchanged. The argument order must match the call in bind, since
   * many arguments share a type and a swap would still compile.
   */
  private MemberViewBinding(@NonNull ScrollView rootView, @NonNull LinearLayout familyFields,
      @NonNull TextView familyFieldsLabel, @NonNull LinearLayout involvementFields,
      @NonNull TextView involvementFieldsLabel, @NonNull ProgressBar loadingBar,
      @NonNull TextView memberCategoryTerms, @NonNull WebImageView memberImage,
      @NonNull TextView memberJobTitle, @NonNull LinearLayout memberLayout,
      @NonNull TextView memberName, @NonNull TextView memberOrganization,
      @NonNull LinearLayout personalFields, @NonNull TextView personalFieldsLabel,
      @NonNull LinearLayout professionalFields, @NonNull TextView professionalFieldsLabel,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.familyFields = familyFields;
    this.familyFieldsLabel = familyFieldsLabel;
    this.involvementFields = involvementFields;
    this.involvementFieldsLabel = involvementFieldsLabel;
    this.loadingBar = loadingBar;
    this.memberCategoryTerms = memberCategoryTerms;
    this.memberImage = memberImage;
    this.memberJobTitle = memberJobTitle;
    this.memberLayout = memberLayout;
    this.memberName = memberName;
    this.memberOrganization = memberOrganization;
    this.personalFields = personalFields;
    this.personalFieldsLabel = personalFieldsLabel;
    this.professionalFields = professionalFields;
    this.professionalFieldsLabel = professionalFieldsLabel;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only provides layout params during inflation. Attachment is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.member_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberViewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id names it.
    int id;
    // Lookups run in alphabetical id order: family, involvement, loading_bar, the member_ ids,
    // then personal and professional. With member_name and personal_fields both missing, the
    // message names member_name.
    missingId: {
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

      id = R.id.loading_bar;
      // A view with this id of a class other than ProgressBar makes the assignment throw
      // ClassCastException, as with each typed lookup here.
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.member_category_terms;
      TextView memberCategoryTerms = ViewBindings.findChildViewById(rootView, id);
      if (memberCategoryTerms == null) {
        break missingId;
      }

      id = R.id.member_image;
      // Same WebImageView type as MemberListItemBinding.memberImage and
      // MemberProfileViewBinding.profileImage, but a separate view in a separate layout.
      WebImageView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.member_job_title;
      TextView memberJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberJobTitle == null) {
        break missingId;
      }

      id = R.id.member_layout;
      LinearLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_organization;
      TextView memberOrganization = ViewBindings.findChildViewById(rootView, id);
      if (memberOrganization == null) {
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

      // This cast runs only after all fifteen lookups succeed, so a root of the wrong class is
      // reported as ClassCastException only when no child is missing.
      ScrollView scrollView = (ScrollView) rootView;

      // rootView is cast again here, giving the constructor the same object twice, once as the
      // root and once as scrollView.
      return new MemberViewBinding((ScrollView) rootView, familyFields, familyFieldsLabel,
          involvementFields, involvementFieldsLabel, loadingBar, memberCategoryTerms, memberImage,
          memberJobTitle, memberLayout, memberName, memberOrganization, personalFields,
          personalFieldsLabel, professionalFields, professionalFieldsLabel, scrollView);
    }
    // getResourceName yields the full package:type/entry name of the id; for member_name the name
    // ends in id/member_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
