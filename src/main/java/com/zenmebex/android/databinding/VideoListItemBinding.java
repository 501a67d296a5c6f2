/*
 * Keeps direct references to the views of the video_list_item layout so callers need no repeated
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind finds
 * comments, rating, subtitle, thumbnail and title in that order and builds the holder. bind can
 * also be called on a view that is already inflated. Every field is set once in the private
 * constructor and is never reassigned.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class VideoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comments;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final WebImageView thumbnail;

  @NonNull
  public final TextView title;

  private VideoListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView comments,
      @NonNull RatingBar rating, @NonNull TextView subtitle, @NonNull WebImageView thumbnail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.comments = comments;
    this.rating = rating;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so a given parent still supplies the root's layout params. The
   * root is then added by hand only when asked. Passing attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the missing id. Reaching the return means all five views were found.
    missingId: {
      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      WebImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new VideoListItemBinding((LinearLayout) rootView, comments, rating, subtitle,
          thumbnail, title);
    }
    // Turns the numeric id into a name of the form package:id/entry. A layout without the rating
    // view fails with a message ending in id/rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
