/*
 * Binds the embedded comment layout: a list of comments, a text field for a new comment, a send
 * button and an anchor layout, all under a LinearLayout root. Both inflate methods end in bind,
 * which finds the four views in order. bind throws a NullPointerException naming the first missing
 * ID and never returns a binding with null fields.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.StaticHeaderListView;

public final class CommentEmbeddedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout footerAnchor;

  @NonNull
  public final StaticHeaderListView list;

  @NonNull
  public final EditText newCommentText;

  @NonNull
  public final Button sendButton;

  /**
   * Only bind calls this constructor, once all four lookups have succeeded.
   */
  private CommentEmbeddedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout footerAnchor, @NonNull StaticHeaderListView list,
      @NonNull EditText newCommentText, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.footerAnchor = footerAnchor;
    this.list = list;
    this.newCommentText = newCommentText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEmbeddedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEmbeddedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; attaching is left to addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_embedded_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEmbeddedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block, and id tells which view was absent.
    missingId: {
      id = R.id.footer_anchor;
      RelativeLayout footerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (footerAnchor == null) {
        break missingId;
      }

      // This uses the platform ID android.R.id.list rather than an ID from the app's own R class,
      // so the layout must declare the list with that framework ID or the lookup fails.
      id = android.R.id.list;
      // The result is assigned straight to StaticHeaderListView, so the view with that ID must be
      // of that type.
      StaticHeaderListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.new_comment_text;
      EditText newCommentText = ViewBindings.findChildViewById(rootView, id);
      if (newCommentText == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new CommentEmbeddedLayoutBinding((LinearLayout) rootView, footerAnchor, list,
          newCommentText, sendButton);
    }
    // getResourceName resolves the framework list ID too, giving a name of the form
    // "android:id/list" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
