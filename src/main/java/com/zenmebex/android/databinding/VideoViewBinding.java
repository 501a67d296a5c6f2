/*
 * Binds the video_view layout, a LinearLayout root carrying title, subtitle, a description web
 * view, average and personal rating controls, a comment container and a no-comments view. The
 * inflate overloads create the layout and pass its root to bind. bind resolves eleven child views
 * in a fixed order and fails on the first absent one. The resulting holder keeps final references
 * that never change. Callers that already have an inflated root can call bind directly.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.SupportRatingBar;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView averageLabel;

  @NonNull
  public final RatingBar averageRating;

  @NonNull
  public final LinearLayout averageRatingLayout;

  @NonNull
  public final FrameLayout commentListFragment;

  @NonNull
  public final WebView description;

  /**
   * Typed as the app's own SupportRatingBar rather than the platform RatingBar used for
   * averageRating. The layout must therefore declare that class for my_rating.
   */
  @NonNull
  public final SupportRatingBar myRating;

  @NonNull
  public final LinearLayout myRatingViews;

  @NonNull
  public final ScrollView noCommentsView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tapHint;

  @NonNull
  public final TextView title;

  private VideoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView averageLabel,
      @NonNull RatingBar averageRating, @NonNull LinearLayout averageRatingLayout,
      @NonNull FrameLayout commentListFragment, @NonNull WebView description,
      @NonNull SupportRatingBar myRating, @NonNull LinearLayout myRatingViews,
      @NonNull ScrollView noCommentsView, @NonNull TextView subtitle, @NonNull TextView tapHint,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.averageLabel = averageLabel;
    this.averageRating = averageRating;
    this.averageRatingLayout = averageRatingLayout;
    this.commentListFragment = commentListFragment;
    this.description = description;
    this.myRating = myRating;
    this.myRatingViews = myRatingViews;
    this.noCommentsView = noCommentsView;
    this.subtitle = subtitle;
    this.tapHint = tapHint;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent still supplies the root's layout params. Attachment
    // happens only through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first missing
    // view. For example, if description is absent, the four views before it were found and the
    // error names id/description.
    missingId: {
      id = R.id.average_label;
      TextView averageLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageLabel == null) {
        break missingId;
      }

      id = R.id.average_rating;
      RatingBar averageRating = ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.average_rating_layout;
      LinearLayout averageRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingLayout == null) {
        break missingId;
      }

      id = R.id.comment_list_fragment;
      FrameLayout commentListFragment = ViewBindings.findChildViewById(rootView, id);
      if (commentListFragment == null) {
        break missingId;
      }

      id = R.id.description;
      WebView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.my_rating;
      // findChildViewById is generic, so a view with this id that is not a SupportRatingBar throws
      // ClassCastException here instead of returning null.
      SupportRatingBar myRating = ViewBindings.findChildViewById(rootView, id);
      if (myRating == null) {
        break missingId;
      }

      id = R.id.my_rating_views;
      LinearLayout myRatingViews = ViewBindings.findChildViewById(rootView, id);
      if (myRatingViews == null) {
        break missingId;
      }

      id = R.id.no_comments_view;
      ScrollView noCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tap_hint;
      TextView tapHint = ViewBindings.findChildViewById(rootView, id);
      if (tapHint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eleven views were found. The root itself must be a LinearLayout for this cast to
      // succeed.
      return new VideoViewBinding((LinearLayout) rootView, averageLabel, averageRating,
          averageRatingLayout, commentListFragment, description, myRating, myRatingViews,
          noCommentsView, subtitle, tapHint, title);
    }
    // getResourceName gives the package:id/entry form, which is easier to trace back to the layout
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
