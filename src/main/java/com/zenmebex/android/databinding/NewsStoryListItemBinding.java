/*
 * Binds the news_story_list_item layout: a LinearLayout root with four TextViews for date,
 * summary, terms and title, and two WebImageView widgets for a feature image and a thumbnail.
 * Callers get it through either inflate overload, or wrap an existing view with bind. bind
 * resolves the six children in the order they are declared, and the first one it cannot find ends
 * binding with a NullPointerException carrying that view's resource name.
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

/**
 * The two image fields are typed as WebImageView, so callers can use that class's own methods on
 * them without a cast.
 */
public final class NewsStoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final WebImageView newsFeatureImage;

  @NonNull
  public final TextView newsStorySummary;

  @NonNull
  public final TextView newsStoryTerms;

  @NonNull
  public final TextView newsStoryTitle;

  @NonNull
  public final WebImageView newsThumbnailImage;

  private NewsStoryListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView newsDate,
      @NonNull WebImageView newsFeatureImage, @NonNull TextView newsStorySummary,
      @NonNull TextView newsStoryTerms, @NonNull TextView newsStoryTitle,
      @NonNull WebImageView newsThumbnailImage) {
    this.rootView = rootView;
    this.newsDate = newsDate;
    this.newsFeatureImage = newsFeatureImage;
    this.newsStorySummary = newsStorySummary;
    this.newsStoryTerms = newsStoryTerms;
    this.newsStoryTitle = newsStoryTitle;
    this.newsThumbnailImage = newsThumbnailImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsStoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsStoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout's root and not the parent, so bind
    // can cast it. When attachToParent is true, the root is added afterwards and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.news_story_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsStoryListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.news_date;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_feature_image;
      // The WebImageView type is taken from this assignment, so a view with this id but a
      // different class fails here with ClassCastException rather than being treated as missing.
      WebImageView newsFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (newsFeatureImage == null) {
        break missingId;
      }

      id = R.id.news_story_summary;
      TextView newsStorySummary = ViewBindings.findChildViewById(rootView, id);
      if (newsStorySummary == null) {
        break missingId;
      }

      id = R.id.news_story_terms;
      TextView newsStoryTerms = ViewBindings.findChildViewById(rootView, id);
      if (newsStoryTerms == null) {
        break missingId;
      }

      id = R.id.news_story_title;
      TextView newsStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsStoryTitle == null) {
        break missingId;
      }

      id = R.id.news_thumbnail_image;
      WebImageView newsThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (newsThumbnailImage == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point. For example, a layout lacking only
      // news_thumbnail_image would pass the first five checks and break out at the last one.
      return new NewsStoryListItemBinding((LinearLayout) rootView, newsDate, newsFeatureImage,
          newsStorySummary, newsStoryTerms, newsStoryTitle, newsThumbnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
