/*
 * Binds the social_compose_view layout: a LinearLayout root holding an author header, a text
 * field, and an add-photo area with a preview image. inflate builds the tree and hands it to bind,
 * which finds seven required children by id and passes them to the private constructor. A missing
 * child aborts binding with a NullPointerException that names it. The fields are final, so an
 * instance always refers to the same widgets.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class SocialComposeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton addPhotoButton;

  @NonNull
  public final RelativeLayout addPhotoView;

  @NonNull
  public final WebImageView authorImage;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final AppCompatEditText editTextView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ImageView previewImage;

  /**
   * Stores the references already checked in bind. The constructor is private, so instances come
   * only from bind.
   */
  private SocialComposeViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton addPhotoButton, @NonNull RelativeLayout addPhotoView,
      @NonNull WebImageView authorImage, @NonNull TextView authorName,
      @NonNull AppCompatEditText editTextView, @NonNull LinearLayout headerView,
      @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.addPhotoView = addPhotoView;
    this.authorImage = authorImage;
    this.authorName = authorName;
    this.editTextView = editTextView;
    this.headerView = headerView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialComposeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens through addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.social_compose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialComposeViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still identifies the view that was not
    // found.
    int id;
    // Seven lookups run in alphabetical order of field name, and the first failure leaves the
    // block. If add_photo_view and preview_image are both missing, only add_photo_view is
    // reported.
    missingId: {
      id = R.id.add_photo_button;
      AppCompatButton addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.add_photo_view;
      RelativeLayout addPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoView == null) {
        break missingId;
      }

      id = R.id.author_image;
      WebImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.edit_text_view;
      AppCompatEditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new SocialComposeViewBinding((LinearLayout) rootView, addPhotoButton, addPhotoView,
          authorImage, authorName, editTextView, headerView, previewImage);
    }
    // Resolves the failing id to its resource name, so the message shows the layout's name for the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
