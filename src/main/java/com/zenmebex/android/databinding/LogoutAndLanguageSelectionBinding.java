/*
 * Binds the logout_and_language_selection layout: a LinearLayout root holding two LinearLayout
 * containers and six TextViews, for the account email, language selection and logout. inflate
 * builds the tree and passes its root to bind. bind resolves the eight children in field-name
 * order and builds the binding only when all exist. The views stay public and final, so callers
 * set text and listeners on them directly.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class LogoutAndLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountEmailAddress;

  /**
   * Declared as a TextView, so the element with this id must be a TextView or a subclass for the
   * assignment cast in bind to succeed.
   */
  @NonNull
  public final TextView languageSelectionButton;

  /**
   * A container found as a descendant of the root. Its own children, if they carry bound ids, are
   * found by separate lookups, because each search covers the whole subtree under the root.
   */
  @NonNull
  public final LinearLayout languageSelectionField;

  @NonNull
  public final TextView languageSelectionLabel;

  /**
   * Also a TextView rather than a Button, so the layout element only needs to be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final LinearLayout logoutField;

  @NonNull
  public final TextView logoutLabel;

  @NonNull
  public final TextView selectedLanguages;

  private LogoutAndLanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountEmailAddress, @NonNull TextView languageSelectionButton,
      @NonNull LinearLayout languageSelectionField, @NonNull TextView languageSelectionLabel,
      @NonNull TextView logoutButton, @NonNull LinearLayout logoutField,
      @NonNull TextView logoutLabel, @NonNull TextView selectedLanguages) {
    this.rootView = rootView;
    this.accountEmailAddress = accountEmailAddress;
    this.languageSelectionButton = languageSelectionButton;
    this.languageSelectionField = languageSelectionField;
    this.languageSelectionLabel = languageSelectionLabel;
    this.logoutButton = logoutButton;
    this.logoutField = logoutField;
    this.logoutLabel = logoutLabel;
    this.selectedLanguages = selectedLanguages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutAndLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutAndLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the LinearLayout root, which bind casts; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.logout_and_language_selection, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutAndLanguageSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The first lookup that returns null breaks out with id naming that view. For example, a
    // missing logout_field stops the search before logout_label and selected_languages.
    missingId: {
      id = R.id.account_email_address;
      TextView accountEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailAddress == null) {
        break missingId;
      }

      id = R.id.language_selection_button;
      TextView languageSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionButton == null) {
        break missingId;
      }

      id = R.id.language_selection_field;
      LinearLayout languageSelectionField = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionField == null) {
        break missingId;
      }

      id = R.id.language_selection_label;
      TextView languageSelectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionLabel == null) {
        break missingId;
      }

      id = R.id.logout_button;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logout_field;
      LinearLayout logoutField = ViewBindings.findChildViewById(rootView, id);
      if (logoutField == null) {
        break missingId;
      }

      id = R.id.logout_label;
      TextView logoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (logoutLabel == null) {
        break missingId;
      }

      id = R.id.selected_languages;
      TextView selectedLanguages = ViewBindings.findChildViewById(rootView, id);
      if (selectedLanguages == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new LogoutAndLanguageSelectionBinding((LinearLayout) rootView, accountEmailAddress,
          languageSelectionButton, languageSelectionField, languageSelectionLabel, logoutButton,
          logoutField, logoutLabel, selectedLanguages);
    }
    // The message names only the first missing id, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
