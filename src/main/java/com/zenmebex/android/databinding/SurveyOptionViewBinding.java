/*
 * Binds the survey_option_view layout: a LinearLayout root holding a Button and a TextView, both
 * required. inflate builds the tree, and bind finds the two children by id. If either is missing,
 * bind throws a NullPointerException with the resource name of the first one missing.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class SurveyOptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button surveyOptionButton;

  @NonNull
  public final TextView surveyOptionText;

  /**
   * Holds the root and both children. There are no checks, because bind has already rejected null
   * lookups.
   */
  private SurveyOptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button surveyOptionButton, @NonNull TextView surveyOptionText) {
    this.rootView = rootView;
    this.surveyOptionButton = surveyOptionButton;
    this.surveyOptionText = surveyOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches through addView if asked. That call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.survey_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyOptionViewBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked before the text, so when both are missing the message names
    // survey_option_button.
    missingId: {
      id = R.id.survey_option_button;
      Button surveyOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionButton == null) {
        break missingId;
      }

      id = R.id.survey_option_text;
      TextView surveyOptionText = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a LinearLayout.
      return new SurveyOptionViewBinding((LinearLayout) rootView, surveyOptionButton,
          surveyOptionText);
    }
    // Turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
