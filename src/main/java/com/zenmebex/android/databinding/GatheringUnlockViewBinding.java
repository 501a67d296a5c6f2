/*
 * Wraps the gathering unlock view layout in a holder with final references to seven named children
 * under a LinearLayout root: two buttons, three text views, a form container and an edit field.
 * Callers get a holder either through the two inflate overloads, which end in bind, or by calling
 * bind on a tree that is already inflated. bind checks the children in alphabetical order of their
 * ids and fails on the first one that is absent, so a built holder never has a null field.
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

public final class GatheringUnlockViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton codeSubmitButton;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final TextView gatheringName;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final AppCompatEditText unlockField;

  private GatheringUnlockViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton codeSubmitButton, @NonNull LinearLayout form,
      @NonNull TextView gatheringName, @NonNull TextView helpText,
      @NonNull AppCompatButton loginButton, @NonNull TextView loginText,
      @NonNull AppCompatEditText unlockField) {
    this.rootView = rootView;
    this.codeSubmitButton = codeSubmitButton;
    this.form = form;
    this.gatheringName = gatheringName;
    this.helpText = helpText;
    this.loginButton = loginButton;
    this.loginText = loginText;
    this.unlockField = unlockField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatheringUnlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have no container to turn them into params,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatheringUnlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView with a NullPointerException. With
    // false, the caller gets a detached root and must add it.
    View root = inflater.inflate(R.layout.gathering_unlock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatheringUnlockViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so when a break leaves the block, id holds the
    // first missing one. If both login_button and unlock_field were absent, only login_button
    // would be reported.
    missingId: {
      id = R.id.code_submit_button;
      AppCompatButton codeSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (codeSubmitButton == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      // The gathering list item layout uses the same gathering_name id. Lookups are scoped to this
      // rootView, so the two layouts do not clash.
      id = R.id.gathering_name;
      TextView gatheringName = ViewBindings.findChildViewById(rootView, id);
      if (gatheringName == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.unlock_field;
      AppCompatEditText unlockField = ViewBindings.findChildViewById(rootView, id);
      if (unlockField == null) {
        break missingId;
      }

      return new GatheringUnlockViewBinding((LinearLayout) rootView, codeSubmitButton, form,
          gatheringName, helpText, loginButton, loginText, unlockField);
    }
    // getResourceName returns the id in package:type/entry form, which lets the message name the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
