/*
 * Exposes the compose screen for a new post: a LinearLayout root with a label, a scroll view, a
 * body text field and a send button. Inflate creates the tree and hands the root to bind. Bind
 * finds all four children by id before the private constructor stores them, so callers can read
 * any public field without null checks.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class PostComposeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bodyEditText;

  @NonNull
  public final TextView newPostLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button sendButton;

  private PostComposeViewBinding(@NonNull LinearLayout rootView, @NonNull EditText bodyEditText,
      @NonNull TextView newPostLabel, @NonNull ScrollView scrollView, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.newPostLabel = newPostLabel;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostComposeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but the view is not attached here. AddView below does
    // that only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.post_compose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostComposeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the four lookups, so the first failed lookup leaves its own id
    // behind. For example, a layout missing send_button is reported with that name even though the
    // earlier three were found.
    missingId: {
      id = R.id.body_edit_text;
      EditText bodyEditText = ViewBindings.findChildViewById(rootView, id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.new_post_label;
      TextView newPostLabel = ViewBindings.findChildViewById(rootView, id);
      if (newPostLabel == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new PostComposeViewBinding((LinearLayout) rootView, bodyEditText, newPostLabel,
          scrollView, sendButton);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
