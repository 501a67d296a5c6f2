/*
 * Binds the comment footer layout, whose RelativeLayout root is exposed both through getRoot and
 * as commentFooterFragment. It also exposes the comment list, the new-comment footer, its text
 * field and the send button. bind casts the root first, then looks up the four children in order.
 * If a child is missing, bind throws a NullPointerException naming the first missing ID.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class CommentFooterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout commentFooterFragment;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout newCommentFooter;

  @NonNull
  public final EditText newCommentText;

  @NonNull
  public final Button sendButton;

  private CommentFooterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commentFooterFragment, @NonNull ListView list,
      @NonNull RelativeLayout newCommentFooter, @NonNull EditText newCommentText,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.commentFooterFragment = commentFooterFragment;
    this.list = list;
    this.newCommentFooter = newCommentFooter;
    this.newCommentText = newCommentText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; that happens only through addView, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.comment_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any ID is checked.
      RelativeLayout root = (RelativeLayout) rootView;
      // The list is found by the platform ID android.R.id.list, not by an ID from the app's R
      // class.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.new_comment_footer;
      RelativeLayout newCommentFooter = ViewBindings.findChildViewById(rootView, id);
      if (newCommentFooter == null) {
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

      // The root appears twice here, once as the root and once as commentFooterFragment.
      return new CommentFooterViewBinding((RelativeLayout) rootView, root, list, newCommentFooter,
          newCommentText, sendButton);
    }
    // Example: if the list and new_comment_footer are found but new_comment_text is not, id stays
    // at R.id.new_comment_text and the message ends in ":id/new_comment_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
