/*
 * Binds the panel_tweet_view layout to typed fields for ten children. They are four text views
 * (author, time, twitter_body, twitter_name), four ImageViews (favorite, reply, retweet,
 * twitter_icon), a profile WebImageView and a header frame. inflate loads the layout and ends in
 * bind. bind looks up the ten IDs one by one and returns a binding only once all are found. A
 * missing ID stops the search and surfaces as a NullPointerException naming that resource.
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

public final class PanelTweetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final WebImageView profileIcon;

  @NonNull
  public final ImageView reply;

  @NonNull
  public final ImageView retweet;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout tweetHeader;

  @NonNull
  public final TextView twitterBody;

  @NonNull
  public final ImageView twitterIcon;

  @NonNull
  public final TextView twitterName;

  /**
   * Private: bind is the only caller, and it passes only views that were found.
   */
  private PanelTweetViewBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull ImageView favorite, @NonNull WebImageView profileIcon, @NonNull ImageView reply,
      @NonNull ImageView retweet, @NonNull TextView time, @NonNull FrameLayout tweetHeader,
      @NonNull TextView twitterBody, @NonNull ImageView twitterIcon, @NonNull TextView twitterName) {
    this.rootView = rootView;
    this.author = author;
    this.favorite = favorite;
    this.profileIcon = profileIcon;
    this.reply = reply;
    this.retweet = retweet;
    this.time = time;
    this.tweetHeader = tweetHeader;
    this.twitterBody = twitterBody;
    this.twitterIcon = twitterIcon;
    this.twitterName = twitterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelTweetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelTweetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, with attaching turned off; the
    // addView below attaches on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.panel_tweet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelTweetViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // IDs are checked in the order author, favorite, profile_icon, reply, retweet, time,
    // tweet_header, twitter_body, twitter_icon, twitter_name; a layout missing both reply and time
    // reports reply.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      WebImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.reply;
      ImageView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.retweet;
      ImageView retweet = ViewBindings.findChildViewById(rootView, id);
      if (retweet == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tweet_header;
      FrameLayout tweetHeader = ViewBindings.findChildViewById(rootView, id);
      if (tweetHeader == null) {
        break missingId;
      }

      id = R.id.twitter_body;
      TextView twitterBody = ViewBindings.findChildViewById(rootView, id);
      if (twitterBody == null) {
        break missingId;
      }

      id = R.id.twitter_icon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      id = R.id.twitter_name;
      TextView twitterName = ViewBindings.findChildViewById(rootView, id);
      if (twitterName == null) {
        break missingId;
      }

      // All ten lookups succeeded by here; only the LinearLayout cast of the root can still fail,
      // with ClassCastException.
      return new PanelTweetViewBinding((LinearLayout) rootView, author, favorite, profileIcon,
          reply, retweet, time, tweetHeader, twitterBody, twitterIcon, twitterName);
    }
    // id holds the last ID assigned before the break, which is the missing one, for example
    // com.zenmebex.android:id/twitter_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
