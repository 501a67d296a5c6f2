/*
 * Binds the video_player_view layout, whose RelativeLayout root holds a single player view exposed
 * as photoVideo. inflate passes the new root to bind. bind needs only one lookup, so it throws
 * directly instead of using a labeled block.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class VideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView photoVideo;

  private VideoPlayerViewBinding(@NonNull RelativeLayout rootView, @NonNull PlayerView photoVideo) {
    this.rootView = rootView;
    this.photoVideo = photoVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root takes the parent's layout params, then attaches only on
    // request. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.video_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerViewBinding bind(@NonNull View rootView) {
    String missingId;
    int id = R.id.photo_video;
    PlayerView photoVideo = ViewBindings.findChildViewById(rootView, id);
    if (photoVideo == null) {
      // The message names the id in package:id/photo_video form, so a layout missing the player is
      // easy to spot.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the root is not a RelativeLayout.
    return new VideoPlayerViewBinding((RelativeLayout) rootView, photoVideo);
  }
}
