/*
 * Binds the visitor_identification_view layout, a ScrollView root holding a banner image, name and
 * help texts, email and password fields, several buttons, and containers for OAuth options and the
 * form. The inflate overloads create the layout and hand it to bind. bind resolves sixteen child
 * views one by one in the written order and stops at the first absent one. The holder only stores
 * references; no text, listeners or visibility are set here. All fields are final and set once by
 * the private constructor.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class VisitorIdentificationViewBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WebImageView appBanner;

  @NonNull
  public final TextView dividerText;

  @NonNull
  public final AppCompatButton emailAndPasswordButton;

  /**
   * AppCompat variants of EditText and Button are used here. The layout must declare these ids
   * with matching types, or the lookups in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final TextView gatheringName;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final TextView loginHelpText;

  @NonNull
  public final LinearLayout oauthButtons;

  @NonNull
  public final LinearLayout oauthOptions;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final AppCompatButton requestPasswordButton;

  @NonNull
  public final TextView requestPasswordLabel;

  @NonNull
  public final RelativeLayout separatorLine;

  @NonNull
  public final TextView supportView;

  /**
   * Takes sixteen view arguments plus the root, all required non-null. Only bind calls this, after
   * every lookup has succeeded.
   */
  private VisitorIdentificationViewBinding(@NonNull ScrollView rootView,
      @NonNull WebImageView appBanner, @NonNull TextView dividerText,
      @NonNull AppCompatButton emailAndPasswordButton, @NonNull AppCompatEditText emailEditText,
      @NonNull LinearLayout form, @NonNull TextView gatheringName,
      @NonNull AppCompatButton loginButton, @NonNull TextView loginHelpText,
      @NonNull LinearLayout oauthButtons, @NonNull LinearLayout oauthOptions,
      @NonNull AppCompatEditText passwordEditText, @NonNull AppCompatButton registerButton,
      @NonNull AppCompatButton requestPasswordButton, @NonNull TextView requestPasswordLabel,
      @NonNull RelativeLayout separatorLine, @NonNull TextView supportView) {
    this.rootView = rootView;
    this.appBanner = appBanner;
    this.dividerText = dividerText;
    this.emailAndPasswordButton = emailAndPasswordButton;
    this.emailEditText = emailEditText;
    this.form = form;
    this.gatheringName = gatheringName;
    this.loginButton = loginButton;
    this.loginHelpText = loginHelpText;
    this.oauthButtons = oauthButtons;
    this.oauthOptions = oauthOptions;
    this.passwordEditText = passwordEditText;
    this.registerButton = registerButton;
    this.requestPasswordButton = requestPasswordButton;
    this.requestPasswordLabel = requestPasswordLabel;
    this.separatorLine = separatorLine;
    this.supportView = supportView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorIdentificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorIdentificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent can still provide layout params, then adds the root only when
    // attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.visitor_identification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorIdentificationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so breaking out leaves it naming the missing view. If
    // only support_view is absent, fifteen lookups succeed and the error names id/support_view.
    missingId: {
      id = R.id.app_banner;
      WebImageView appBanner = ViewBindings.findChildViewById(rootView, id);
      if (appBanner == null) {
        break missingId;
      }

      id = R.id.divider_text;
      TextView dividerText = ViewBindings.findChildViewById(rootView, id);
      if (dividerText == null) {
        break missingId;
      }

      id = R.id.email_and_password_button;
      // The generic lookup casts on assignment. A view with this id of another type raises
      // ClassCastException rather than the missing-view error.
      AppCompatButton emailAndPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (emailAndPasswordButton == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.gathering_name;
      TextView gatheringName = ViewBindings.findChildViewById(rootView, id);
      if (gatheringName == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_help_text;
      TextView loginHelpText = ViewBindings.findChildViewById(rootView, id);
      if (loginHelpText == null) {
        break missingId;
      }

      id = R.id.oauth_buttons;
      LinearLayout oauthButtons = ViewBindings.findChildViewById(rootView, id);
      if (oauthButtons == null) {
        break missingId;
      }

      id = R.id.oauth_options;
      LinearLayout oauthOptions = ViewBindings.findChildViewById(rootView, id);
      if (oauthOptions == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      AppCompatEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.register_button;
      AppCompatButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.request_password_button;
      AppCompatButton requestPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (requestPasswordButton == null) {
        break missingId;
      }

      id = R.id.request_password_label;
      TextView requestPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestPasswordLabel == null) {
        break missingId;
      }

      id = R.id.separator_line;
      RelativeLayout separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.support_view;
      TextView supportView = ViewBindings.findChildViewById(rootView, id);
      if (supportView == null) {
        break missingId;
      }

      // The root must be a ScrollView. A root of any other type fails this cast even when every
      // child was found.
      return new VisitorIdentificationViewBinding((ScrollView) rootView, appBanner, dividerText,
          emailAndPasswordButton, emailEditText, form, gatheringName, loginButton, loginHelpText,
          oauthButtons, oauthOptions, passwordEditText, registerButton, requestPasswordButton,
          requestPasswordLabel, separatorLine, supportView);
    }
    // Resolves the integer id into its package:id/entry name for the message. The
    // NullPointerException signals a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
