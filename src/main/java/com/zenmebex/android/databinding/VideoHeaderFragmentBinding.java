/*
 * Binds the video_header_fragment layout, a LinearLayout root with twelve required children: five
 * TextViews, two rating bars, a WebView, an ImageView, a plain View and two nested LinearLayouts.
 * inflate loads the layout and calls bind. bind runs twelve lookups in the order the fields are
 * declared and stops at the first null, so only that one id is reported. Every field is final and
 * set once by the private constructor, which only bind calls.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.SupportRatingBar;

public final class VideoHeaderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView averageLabel;

  /**
   * The declared type of each field is the class the view under its id must be an instance of;
   * otherwise the implicit cast on the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RatingBar averageRating;

  /**
   * A child found by id, distinct from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout averageRatingLayout;

  @NonNull
  public final TextView commentHeader;

  @NonNull
  public final ImageView commentIcon;

  /**
   * Declared as plain View, so any view class under comment_separator satisfies the lookup.
   */
  @NonNull
  public final View commentSeparator;

  @NonNull
  public final WebView description;

  /**
   * Typed as the app's own widget class; the view under my_rating must be an instance of it for
   * bind to succeed.
   */
  @NonNull
  public final SupportRatingBar myRating;

  @NonNull
  public final LinearLayout myRatingViews;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tapHint;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow field order and bind passes them by position, so adding a view means keeping
   * the fields, these parameters and the call in bind aligned.
   */
  private VideoHeaderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView averageLabel, @NonNull RatingBar averageRating,
      @NonNull LinearLayout averageRatingLayout, @NonNull TextView commentHeader,
      @NonNull ImageView commentIcon, @NonNull View commentSeparator, @NonNull WebView description,
      @NonNull SupportRatingBar myRating, @NonNull LinearLayout myRatingViews,
      @NonNull TextView subtitle, @NonNull TextView tapHint, @NonNull TextView title) {
    this.rootView = rootView;
    this.averageLabel = averageLabel;
    this.averageRating = averageRating;
    this.averageRatingLayout = averageRatingLayout;
    this.commentHeader = commentHeader;
    this.commentIcon = commentIcon;
    this.commentSeparator = commentSeparator;
    this.description = description;
    this.myRating = myRating;
    this.myRatingViews = myRatingViews;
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
  public static VideoHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching is left to addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHeaderFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      id = R.id.comment_header;
      TextView commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      // Any View matches here, so only the absence of the id, not the view's class, can end the
      // block at this step.
      id = R.id.comment_separator;
      View commentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (commentSeparator == null) {
        break missingId;
      }

      id = R.id.description;
      WebView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // For example, with the first seven views present and my_rating absent, id is R.id.my_rating
      // at the break. my_rating_views, subtitle, tap_hint and title are never looked up, even if
      // some of them are also missing.
      id = R.id.my_rating;
      SupportRatingBar myRating = ViewBindings.findChildViewById(rootView, id);
      if (myRating == null) {
        break missingId;
      }

      id = R.id.my_rating_views;
      LinearLayout myRatingViews = ViewBindings.findChildViewById(rootView, id);
      if (myRatingViews == null) {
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

      // Reached only when all twelve lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new VideoHeaderFragmentBinding((LinearLayout) rootView, averageLabel, averageRating,
          averageRatingLayout, commentHeader, commentIcon, commentSeparator, description, myRating,
          myRatingViews, subtitle, tapHint, title);
    }
    // id still holds the lookup that ended the block, turned here into its package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
