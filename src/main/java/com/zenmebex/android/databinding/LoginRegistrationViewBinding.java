/*
 * Binds the login_registration_view layout: a ScrollView root over a registration form with five
 * AppCompatEditText inputs, two AppCompatButtons, two TextViews and a LinearLayout container.
 * inflate builds the tree and passes its root to bind. bind resolves the ten children in
 * field-name order and constructs the binding only when every one is found. If any is missing,
 * bind throws with the name of the first missing id, so a caller either gets every field non-null
 * or gets no binding.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class LoginRegistrationViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final AppCompatEditText firstNameEditText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AppCompatEditText jobTitleEditText;

  @NonNull
  public final AppCompatEditText lastNameEditText;

  @NonNull
  public final AppCompatButton loginButton;

  /**
   * A descendant of the ScrollView root, not the root itself. It is bound as its own field,
   * alongside the input and button views.
   */
  @NonNull
  public final LinearLayout loginRegistrationForm;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final AppCompatEditText organizationEditText;

  @NonNull
  public final AppCompatButton submitButton;

  private LoginRegistrationViewBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText emailEditText, @NonNull AppCompatEditText firstNameEditText,
      @NonNull TextView headerText, @NonNull AppCompatEditText jobTitleEditText,
      @NonNull AppCompatEditText lastNameEditText, @NonNull AppCompatButton loginButton,
      @NonNull LinearLayout loginRegistrationForm, @NonNull TextView loginText,
      @NonNull AppCompatEditText organizationEditText, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.headerText = headerText;
    this.jobTitleEditText = jobTitleEditText;
    this.lastNameEditText = lastNameEditText;
    this.loginButton = loginButton;
    this.loginRegistrationForm = loginRegistrationForm;
    this.loginText = loginText;
    this.organizationEditText = organizationEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegistrationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegistrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ScrollView root that bind casts,
    // instead of returning parent.
    View root = inflater.inflate(R.layout.login_registration_view, parent, false);
    // addView is called on parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegistrationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each lookup runs findViewById on every direct child of the root, so a view can sit at any
    // depth below it. The first null breaks out with id still naming that view, and the views
    // after it are not searched.
    missingId: {
      id = R.id.email_edit_text;
      // The assignment casts to AppCompatEditText, so a view with this id of an unrelated class
      // throws ClassCastException rather than breaking out.
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.first_name_edit_text;
      AppCompatEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.job_title_edit_text;
      AppCompatEditText jobTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleEditText == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      AppCompatEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.login_button;
      // Typed as AppCompatButton, so the layout element with this id must be that class or a
      // subclass for the cast to pass.
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_registration_form;
      LinearLayout loginRegistrationForm = ViewBindings.findChildViewById(rootView, id);
      if (loginRegistrationForm == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.organization_edit_text;
      AppCompatEditText organizationEditText = ViewBindings.findChildViewById(rootView, id);
      if (organizationEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView; another root type throws ClassCastException
      // here.
      return new LoginRegistrationViewBinding((ScrollView) rootView, emailEditText,
          firstNameEditText, headerText, jobTitleEditText, lastNameEditText, loginButton,
          loginRegistrationForm, loginText, organizationEditText, submitButton);
    }
    // id holds the first id whose lookup returned null. getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
