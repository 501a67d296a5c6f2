/*
 * Binds the static comment list item layout: author name, author photo, creation time and comment
 * text under a LinearLayout root. Both inflate methods end in bind, which finds the four views in
 * order. It returns a full binding or throws a NullPointerException that names the first ID it
 * could not find.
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

public final class CommentStaticListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentAuthorName;

  @NonNull
  public final WebImageView commentAuthorPhoto;

  @NonNull
  public final TextView commentCreatedAt;

  @NonNull
  public final TextView commentText;

  /**
   * Private, so each binding comes from bind with every view already checked for null.
   */
  private CommentStaticListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentAuthorName, @NonNull WebImageView commentAuthorPhoto,
      @NonNull TextView commentCreatedAt, @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentAuthorName = commentAuthorName;
    this.commentAuthorPhoto = commentAuthorPhoto;
    this.commentCreatedAt = commentCreatedAt;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentStaticListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentStaticListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; when attachToParent is true, addView does, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_static_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentStaticListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return to the throw, and id names the view
    // that failed.
    missingId: {
      // The order of these lookups decides which ID is reported when more than one view is
      // missing.
      id = R.id.comment_author_name;
      TextView commentAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorName == null) {
        break missingId;
      }

      id = R.id.comment_author_photo;
      WebImageView commentAuthorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorPhoto == null) {
        break missingId;
      }

      id = R.id.comment_created_at;
      TextView commentCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (commentCreatedAt == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so another root type throws ClassCastException.
      return new CommentStaticListItemBinding((LinearLayout) rootView, commentAuthorName,
          commentAuthorPhoto, commentCreatedAt, commentText);
    }
    // Example: if comment_author_name is found but comment_author_photo is not, id is
    // R.id.comment_author_photo and the message ends in ":id/comment_author_photo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
