/*
 * Binds the member_list_item layout, a LinearLayout with three text views, a WebImageView, a
 * category text and an inner member_content LinearLayout. inflate builds the view and passes it to
 * bind, which looks up six ids in a fixed order. bind either returns a holder of all six or throws
 * naming the first absent one. MeetingParticipantListItemBinding also calls bind on its
 * member_section view, so these rules apply inside that item too.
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

public final class MemberListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listJobTitle;

  @NonNull
  public final TextView listName;

  @NonNull
  public final TextView listOrganization;

  /**
   * memberContent is a child LinearLayout, distinct from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout memberContent;

  @NonNull
  public final WebImageView memberImage;

  @NonNull
  public final TextView memberListCategoryTerms;

  private MemberListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView listJobTitle,
      @NonNull TextView listName, @NonNull TextView listOrganization,
      @NonNull LinearLayout memberContent, @NonNull WebImageView memberImage,
      @NonNull TextView memberListCategoryTerms) {
    this.rootView = rootView;
    this.listJobTitle = listJobTitle;
    this.listName = listName;
    this.listOrganization = listOrganization;
    this.memberContent = memberContent;
    this.memberImage = memberImage;
    this.memberListCategoryTerms = memberListCategoryTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding keeps layout params from parent; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberListItemBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id names it.
    int id;
    // The order of lookups sets which id the exception names: with list_job_title and member_image
    // both missing, the message names list_job_title.
    missingId: {
      id = R.id.list_job_title;
      TextView listJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (listJobTitle == null) {
        break missingId;
      }

      id = R.id.list_name;
      TextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      id = R.id.list_organization;
      TextView listOrganization = ViewBindings.findChildViewById(rootView, id);
      if (listOrganization == null) {
        break missingId;
      }

      id = R.id.member_content;
      LinearLayout memberContent = ViewBindings.findChildViewById(rootView, id);
      if (memberContent == null) {
        break missingId;
      }

      id = R.id.member_image;
      // A view with this id that is not a WebImageView makes the assignment throw
      // ClassCastException rather than break.
      WebImageView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.member_list_category_terms;
      TextView memberListCategoryTerms = ViewBindings.findChildViewById(rootView, id);
      if (memberListCategoryTerms == null) {
        break missingId;
      }

      // When called for the member_section of a participant item, that section view must be a
      // LinearLayout or this cast throws.
      return new MemberListItemBinding((LinearLayout) rootView, listJobTitle, listName,
          listOrganization, memberContent, memberImage, memberListCategoryTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
