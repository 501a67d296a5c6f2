/*
 * Wraps the survey_view layout: inflate loads it, and bind checks that survey_question_list exists
 * under the root and returns an object holding the root ScrollView and that list. Both inflate
 * overloads end in bind, so every instance comes from a root where the lookup succeeded.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.StaticHeaderListView;

public final class SurveyViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final StaticHeaderListView surveyQuestionList;

  private SurveyViewBinding(@NonNull ScrollView rootView,
      @NonNull StaticHeaderListView surveyQuestionList) {
    this.rootView = rootView;
    this.surveyQuestionList = surveyQuestionList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout parameters.
    // Attaching happens on the next line, and only when asked, so passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.survey_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.survey_question_list;
      StaticHeaderListView surveyQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, even when the list was
      // found.
      return new SurveyViewBinding((ScrollView) rootView, surveyQuestionList);
    }
    // Reached only through the break, so id holds the lookup that returned null, here
    // survey_question_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
