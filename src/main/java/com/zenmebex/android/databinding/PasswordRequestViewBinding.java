/*
 * Gives callers typed access to the email field, message text and send button of the password
 * request layout. Both inflate methods build the view tree and pass its root to bind. Bind finds
 * every required child before calling the private constructor, so a returned binding never holds a
 * missing view.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class PasswordRequestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final AppCompatButton sendPasswordButton;

  private PasswordRequestViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText emailEditText, @NonNull TextView messageView,
      @NonNull AppCompatButton sendPasswordButton) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.messageView = messageView;
    this.sendPasswordButton = sendPasswordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRequestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout parameters, while false keeps the view
    // detached. Attaching is done separately below, so a caller passing true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.password_request_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRequestViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id still
    // names the view that was missing. For example, with no message view the exception text ends
    // in the resource name of R.id.message_view.
    missingId: {
      id = R.id.email_edit_text;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.send_password_button;
      AppCompatButton sendPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (sendPasswordButton == null) {
        break missingId;
      }

      return new PasswordRequestViewBinding((LinearLayout) rootView, emailEditText, messageView,
          sendPasswordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
