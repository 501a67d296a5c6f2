/*
 * Binds the new_comment_form_view layout, exposing its comment EditText, its send Button and its
 * RelativeLayout root. The inflate overloads build the tree and defer to bind. bind finds
 * comment_text and send_button among the root's descendants and throws a NullPointerException
 * naming the first id that is absent.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class NewCommentFormViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final RelativeLayout newCommentFormView;

  @NonNull
  public final Button sendButton;

  private NewCommentFormViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText commentText, @NonNull RelativeLayout newCommentFormView,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.newCommentFormView = newCommentFormView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommentFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommentFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root pointing at the inflated RelativeLayout and not at the parent,
    // which bind needs for its cast. Attaching is done afterwards and only works when parent is
    // non-null.
    View root = inflater.inflate(R.layout.new_comment_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommentFormViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.comment_text;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // The root itself serves as newCommentFormView, so no lookup is made for it, and the same
      // object backs both this field and getRoot(). A root of any other type fails this cast with
      // ClassCastException.
      RelativeLayout newCommentFormView = (RelativeLayout) rootView;

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new NewCommentFormViewBinding((RelativeLayout) rootView, commentText,
          newCommentFormView, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
