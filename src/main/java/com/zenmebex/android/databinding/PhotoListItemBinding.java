/*
 * Holds the views of one photo list row: author header, text, photo with a video play overlay,
 * like indicator and comments area. Inflate builds the row layout and passes its root to bind.
 * Bind resolves eleven children by id and reuses the root itself as parentView before creating the
 * binding. A layout lacking any required child causes an exception instead of a partial binding.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

/**
 * Every public field is final and set once in the constructor, so a binding keeps pointing at the
 * same views for as long as it lives.
 */
public final class PhotoListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebImageView authorImage;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final LinearLayout comments;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeImage;

  /**
   * Refers to the same object as rootView, since bind fills it with the root cast to FrameLayout
   * rather than with a lookup.
   */
  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final WebImageView photoImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView videoPlayImage;

  private PhotoListItemBinding(@NonNull FrameLayout rootView,
      @NonNull WebImageView authorImage, @NonNull TextView authorName,
      @NonNull LinearLayout comments, @NonNull TextView createdAt,
      @NonNull LinearLayout headerView, @NonNull LinearLayout likeContainer,
      @NonNull TextView likeCount, @NonNull ImageView likeImage,
      @NonNull FrameLayout parentView, @NonNull WebImageView photoImage, @NonNull TextView text,
      @NonNull ImageView videoPlayImage) {
    this.rootView = rootView;
    this.authorImage = authorImage;
    this.authorName = authorName;
    this.comments = comments;
    this.createdAt = createdAt;
    this.headerView = headerView;
    this.likeContainer = likeContainer;
    this.likeCount = likeCount;
    this.likeImage = likeImage;
    this.parentView = parentView;
    this.photoImage = photoImage;
    this.text = text;
    this.videoPlayImage = videoPlayImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, the same as calling the three-argument form with null and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens through addView below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order, and the first null ends the block through break, skipping the
    // remaining searches. Because id holds the id of the lookup being tried, it identifies the
    // missing view afterwards.
    missingId: {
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

      id = R.id.comments;
      LinearLayout comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.like_container;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_image;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      // There is no lookup or id change here because the root doubles as parentView. If the root
      // is not a FrameLayout, the cast throws ClassCastException before photo_image and the later
      // views are searched.
      FrameLayout parentView = (FrameLayout) rootView;

      id = R.id.photo_image;
      WebImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.video_play_image;
      ImageView videoPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayImage == null) {
        break missingId;
      }

      return new PhotoListItemBinding((FrameLayout) rootView, authorImage, authorName, comments,
          createdAt, headerView, likeContainer, likeCount, likeImage, parentView, photoImage, text,
          videoPlayImage);
    }
    // Reached only through a break. For example, a row without like_count ends here with the
    // resource name for R.id.like_count appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
