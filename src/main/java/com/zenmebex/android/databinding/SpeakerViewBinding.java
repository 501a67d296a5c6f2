/*
 * Binds the speaker_view layout, whose root is a ScrollView. Inside are a loading bar, the
 * speaker's image and text fields, a WebView for the bio, and a RelativeLayout with the id
 * social_list_fragment. bind looks up ten children by id and passes them, together with the root,
 * to the private constructor; inflate only builds the tree first. The root appears twice in the
 * result: once as the private rootView and once as the public scrollView field.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class SpeakerViewBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * The same object as rootView. It is not looked up by id but taken from the root in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout socialListFragment;

  @NonNull
  public final WebView speakerBio;

  @NonNull
  public final LinearLayout speakerFields;

  @NonNull
  public final WebImageView speakerImage;

  @NonNull
  public final TextView speakerJobTitle;

  @NonNull
  public final TextView speakerKind;

  @NonNull
  public final LinearLayout speakerLayout;

  @NonNull
  public final TextView speakerName;

  @NonNull
  public final TextView speakerOrganization;

  private SpeakerViewBinding(@NonNull ScrollView rootView, @NonNull ProgressBar loadingBar,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout socialListFragment,
      @NonNull WebView speakerBio, @NonNull LinearLayout speakerFields,
      @NonNull WebImageView speakerImage, @NonNull TextView speakerJobTitle,
      @NonNull TextView speakerKind, @NonNull LinearLayout speakerLayout,
      @NonNull TextView speakerName, @NonNull TextView speakerOrganization) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.scrollView = scrollView;
    this.socialListFragment = socialListFragment;
    this.speakerBio = speakerBio;
    this.speakerFields = speakerFields;
    this.speakerImage = speakerImage;
    this.speakerJobTitle = speakerJobTitle;
    this.speakerKind = speakerKind;
    this.speakerLayout = speakerLayout;
    this.speakerName = speakerName;
    this.speakerOrganization = speakerOrganization;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.speaker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the exception below names the view that was missing.
    int id;
    missingId: {
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The root itself is the scroll view, so there is no lookup and no break here. If the root
      // is not a ScrollView, this cast throws ClassCastException before the later lookups run.
      ScrollView scrollView = (ScrollView) rootView;

      // The remaining lookups follow field order. The first missing one is reported; for example,
      // speaker_bio is checked before speaker_name.
      id = R.id.social_list_fragment;
      RelativeLayout socialListFragment = ViewBindings.findChildViewById(rootView, id);
      if (socialListFragment == null) {
        break missingId;
      }

      id = R.id.speaker_bio;
      WebView speakerBio = ViewBindings.findChildViewById(rootView, id);
      if (speakerBio == null) {
        break missingId;
      }

      id = R.id.speaker_fields;
      LinearLayout speakerFields = ViewBindings.findChildViewById(rootView, id);
      if (speakerFields == null) {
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

      id = R.id.speaker_layout;
      LinearLayout speakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakerLayout == null) {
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

      // This cast repeats the one made for scrollView above, so it cannot fail once that one has
      // passed.
      return new SpeakerViewBinding((ScrollView) rootView, loadingBar, scrollView, socialListFragment,
          speakerBio, speakerFields, speakerImage, speakerJobTitle, speakerKind, speakerLayout,
          speakerName, speakerOrganization);
    }
    // Converts the int id to its resource name. bind reaches this point only to throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
