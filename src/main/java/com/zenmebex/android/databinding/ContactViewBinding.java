/*
 * Binds the contact detail screen: a ScrollView root holding an avatar, name, job title,
 * organization, email, phone, note, a QR code image and a view-profile text. inflate creates the
 * layout and calls bind. bind looks up each child in turn and aborts at the first one missing with
 * a NullPointerException that names it. The root is exposed both through getRoot and through
 * contactScrollView, and both refer to the same ScrollView.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class ContactViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WebImageView contactAvatar;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactJobTitle;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNote;

  @NonNull
  public final TextView contactOrganization;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final ImageView contactQrCode;

  @NonNull
  public final ScrollView contactScrollView;

  @NonNull
  public final TextView viewProfile;

  private ContactViewBinding(@NonNull ScrollView rootView, @NonNull WebImageView contactAvatar,
      @NonNull TextView contactEmail, @NonNull TextView contactJobTitle,
      @NonNull TextView contactName, @NonNull TextView contactNote,
      @NonNull TextView contactOrganization, @NonNull TextView contactPhone,
      @NonNull ImageView contactQrCode, @NonNull ScrollView contactScrollView,
      @NonNull TextView viewProfile) {
    this.rootView = rootView;
    this.contactAvatar = contactAvatar;
    this.contactEmail = contactEmail;
    this.contactJobTitle = contactJobTitle;
    this.contactName = contactName;
    this.contactNote = contactNote;
    this.contactOrganization = contactOrganization;
    this.contactPhone = contactPhone;
    this.contactQrCode = contactQrCode;
    this.contactScrollView = contactScrollView;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the ScrollView root rather than the parent; the
    // parent only supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.contact_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in the constructor's parameter order. If, for example, contact_email and
    // contact_phone are both absent, only contact_email is reported, since the first break ends
    // the block.
    missingId: {
      id = R.id.contact_avatar;
      WebImageView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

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

      id = R.id.contact_note;
      TextView contactNote = ViewBindings.findChildViewById(rootView, id);
      if (contactNote == null) {
        break missingId;
      }

      id = R.id.contact_organization;
      TextView contactOrganization = ViewBindings.findChildViewById(rootView, id);
      if (contactOrganization == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contact_qr_code;
      ImageView contactQrCode = ViewBindings.findChildViewById(rootView, id);
      if (contactQrCode == null) {
        break missingId;
      }

      // Needs no lookup or null check; it cannot cause the missing-view error and only fails if
      // the root is not a ScrollView.
      ScrollView contactScrollView = (ScrollView) rootView;

      id = R.id.view_profile;
      TextView viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      // Reached only after all nine ID lookups succeed; rootView is passed twice, as the root and
      // as contactScrollView.
      return new ContactViewBinding((ScrollView) rootView, contactAvatar, contactEmail,
          contactJobTitle, contactName, contactNote, contactOrganization, contactPhone,
          contactQrCode, contactScrollView, viewProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
