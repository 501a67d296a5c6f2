/*
 * Binds the speaker_list_item layout: a LinearLayout root with a speaker_content view, a
 * speaker_image view and four text views for name, kind, job title and organization. Both inflate
 * and bind produce an instance only after all six children are found by id. The first missing
 * child ends binding with a NullPointerException naming it.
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

public final class SpeakerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout speakerContent;

  @NonNull
  public final WebImageView speakerImage;

  @NonNull
  public final TextView speakerJobTitle;

  @NonNull
  public final TextView speakerKind;

  @NonNull
  public final TextView speakerName;

  @NonNull
  public final TextView speakerOrganization;

  /**
   * No checks here, because bind has already confirmed each argument is non-null.
   */
  private SpeakerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout speakerContent, @NonNull WebImageView speakerImage,
      @NonNull TextView speakerJobTitle, @NonNull TextView speakerKind,
      @NonNull TextView speakerName, @NonNull TextView speakerOrganization) {
    this.rootView = rootView;
    this.speakerContent = speakerContent;
    this.speakerImage = speakerImage;
    this.speakerJobTitle = speakerJobTitle;
    this.speakerKind = speakerKind;
    this.speakerName = speakerName;
    this.speakerOrganization = speakerOrganization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root's own layout attributes are not applied,
    // because there is no parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; addView below attaches on request and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.speaker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, which becomes the missing id reported after a break.
    int id;
    // The order is speaker_content, speaker_image, speaker_job_title, speaker_kind, speaker_name,
    // speaker_organization. A failure skips the rest.
    missingId: {
      id = R.id.speaker_content;
      LinearLayout speakerContent = ViewBindings.findChildViewById(rootView, id);
      if (speakerContent == null) {
        break missingId;
      }

      id = R.id.speaker_image;
      WebImageView speakerImage = ViewBindings.findChildViewById(rootView, id);
      if (speakerImage == null) {
        break missingId;
      }

      id = R.id.speaker_job_title;
      TextView speakerJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (speakerJobTitle == null) {
        break missingId;
      }

      id = R.id.speaker_kind;
      TextView speakerKind = ViewBindings.findChildViewById(rootView, id);
      if (speakerKind == null) {
        break missingId;
      }

      id = R.id.speaker_name;
      TextView speakerName = ViewBindings.findChildViewById(rootView, id);
      if (speakerName == null) {
        break missingId;
      }

      id = R.id.speaker_organization;
      TextView speakerOrganization = ViewBindings.findChildViewById(rootView, id);
      if (speakerOrganization == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type.
      return new SpeakerListItemBinding((LinearLayout) rootView, speakerContent, speakerImage,
          speakerJobTitle, speakerKind, speakerName, speakerOrganization);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
