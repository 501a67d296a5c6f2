/*
 * Binds the news_story_view layout, whose ScrollView root holds a FrameLayout for a comment list,
 * a StaticHeaderListView of links, a ProgressBar, a WebView body, a WebImageView header image, a
 * terms TextView and a LinearLayout related-links section. inflate builds the tree and delegates
 * to bind, which looks up seven descendants in a fixed order and throws on the first one it cannot
 * find. The root is stored twice, once as rootView and once as the public scrollView field.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.StaticHeaderListView;
import com.zenmebex.android.widget.WebImageView;

public final class NewsStoryViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout commentListFragment;

  @NonNull
  public final StaticHeaderListView linkList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final WebView newsBody;

  @NonNull
  public final WebImageView newsHeadImage;

  @NonNull
  public final TextView newsStoryTerms;

  @NonNull
  public final LinearLayout relatedLinksSection;

  @NonNull
  public final ScrollView scrollView;

  private NewsStoryViewBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout commentListFragment, @NonNull StaticHeaderListView linkList,
      @NonNull ProgressBar loadingBar, @NonNull WebView newsBody,
      @NonNull WebImageView newsHeadImage, @NonNull TextView newsStoryTerms,
      @NonNull LinearLayout relatedLinksSection, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.commentListFragment = commentListFragment;
    this.linkList = linkList;
    this.loadingBar = loadingBar;
    this.newsBody = newsBody;
    this.newsHeadImage = newsHeadImage;
    this.newsStoryTerms = newsStoryTerms;
    this.relatedLinksSection = relatedLinksSection;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsStoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsStoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view this layout's ScrollView root
    // instead of the parent, and the casts in bind rely on that. attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.news_story_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsStoryViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches the root's children, so these ids must belong to descendants and not
      // to the ScrollView itself.
      id = R.id.comment_list_fragment;
      FrameLayout commentListFragment = ViewBindings.findChildViewById(rootView, id);
      if (commentListFragment == null) {
        break missingId;
      }

      id = R.id.link_list;
      StaticHeaderListView linkList = ViewBindings.findChildViewById(rootView, id);
      if (linkList == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.news_body;
      // The WebView is bound like any other view; nothing in this class configures it or loads
      // content into it.
      WebView newsBody = ViewBindings.findChildViewById(rootView, id);
      if (newsBody == null) {
        break missingId;
      }

      id = R.id.news_head_image;
      WebImageView newsHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (newsHeadImage == null) {
        break missingId;
      }

      id = R.id.news_story_terms;
      TextView newsStoryTerms = ViewBindings.findChildViewById(rootView, id);
      if (newsStoryTerms == null) {
        break missingId;
      }

      id = R.id.related_links_section;
      LinearLayout relatedLinksSection = ViewBindings.findChildViewById(rootView, id);
      if (relatedLinksSection == null) {
        break missingId;
      }

      // This field is the root cast directly rather than looked up, so scrollView and getRoot()
      // return the same object. A root that is not a ScrollView throws ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      return new NewsStoryViewBinding((ScrollView) rootView, commentListFragment, linkList,
          loadingBar, newsBody, newsHeadImage, newsStoryTerms, relatedLinksSection, scrollView);
    }
    // For example, a layout that has comment_list_fragment and link_list but lacks loading_bar
    // ends here with id still set to R.id.loading_bar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
