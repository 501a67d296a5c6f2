/*
 * Turns the panel_checkin_view layout into a typed holder of its six named children. Both inflate
 * overloads load the layout, optionally attach it to a parent, and end in bind. bind looks up each
 * child by ID, casts the root to LinearLayout and builds the binding. bind can also be called
 * directly on a view inflated elsewhere, as long as that view has the same children.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public final class PanelCheckinViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VectorMasterView checkinIcon;

  @NonNull
  public final TextView checkinPrompt;

  @NonNull
  public final AppCompatEditText codeTextField;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView panelTitle;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Private, so instances come only from bind, after every lookup returned a view.
   */
  private PanelCheckinViewBinding(@NonNull LinearLayout rootView,
      @NonNull VectorMasterView checkinIcon, @NonNull TextView checkinPrompt,
      @NonNull AppCompatEditText codeTextField, @NonNull FrameLayout header,
      @NonNull TextView panelTitle, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.checkinIcon = checkinIcon;
    this.checkinPrompt = checkinPrompt;
    this.codeTextField = codeTextField;
    this.header = header;
    this.panelTitle = panelTitle;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCheckinViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelCheckinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the inflater from adding root itself; the addView below does
    // that, only when attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.panel_checkin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCheckinViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // Children are checked in a fixed order, so when several are missing only the first of
    // checkin_icon, checkin_prompt, code_text_field, header, panel_title and submit_button is
    // reported.
    missingId: {
      id = R.id.checkin_icon;
      VectorMasterView checkinIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkinIcon == null) {
        break missingId;
      }

      id = R.id.checkin_prompt;
      TextView checkinPrompt = ViewBindings.findChildViewById(rootView, id);
      if (checkinPrompt == null) {
        break missingId;
      }

      id = R.id.code_text_field;
      AppCompatEditText codeTextField = ViewBindings.findChildViewById(rootView, id);
      if (codeTextField == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.panel_title;
      TextView panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reaching here means all six lookups succeeded; the root cast still throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new PanelCheckinViewBinding((LinearLayout) rootView, checkinIcon, checkinPrompt,
          codeTextField, header, panelTitle, submitButton);
    }
    // id still holds the ID whose lookup failed, so the message names it, for example
    // com.zenmebex.android:id/header when only the header lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
