/*
 * Binds the task_view layout, a ScrollView root holding a list, a WebView, three TextViews and an
 * ImageButton, to typed fields. Callers either inflate the layout through inflate, which ends in
 * bind, or pass an existing root straight to bind. bind performs six lookups in field order and
 * stops at the first absent one, so a layout missing several views reports only the earliest in
 * that order.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.StaticHeaderListView;

public final class TaskViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final StaticHeaderListView linkList;

  @NonNull
  public final WebView taskDescription;

  @NonNull
  public final TextView taskDueDate;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskTerms;

  @NonNull
  public final ImageButton toggleCheck;

  private TaskViewBinding(@NonNull ScrollView rootView,
      @NonNull StaticHeaderListView linkList, @NonNull WebView taskDescription,
      @NonNull TextView taskDueDate, @NonNull TextView taskName, @NonNull TextView taskTerms,
      @NonNull ImageButton toggleCheck) {
    this.rootView = rootView;
    this.linkList = linkList;
    this.taskDescription = taskDescription;
    this.taskDueDate = taskDueDate;
    this.taskName = taskName;
    this.taskTerms = taskTerms;
    this.toggleCheck = toggleCheck;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.link_list;
      StaticHeaderListView linkList = ViewBindings.findChildViewById(rootView, id);
      if (linkList == null) {
        break missingId;
      }

      id = R.id.task_description;
      // A WebView is found like any other view; if it is missing, control leaves the block with id
      // set to task_description.
      WebView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_due_date;
      TextView taskDueDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDueDate == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_terms;
      TextView taskTerms = ViewBindings.findChildViewById(rootView, id);
      if (taskTerms == null) {
        break missingId;
      }

      id = R.id.toggle_check;
      ImageButton toggleCheck = ViewBindings.findChildViewById(rootView, id);
      if (toggleCheck == null) {
        break missingId;
      }

      // All six locals are non-null here, because each null check above would have left the block.
      return new TaskViewBinding((ScrollView) rootView, linkList, taskDescription, taskDueDate,
          taskName, taskTerms, toggleCheck);
    }
    // Only reached through a break, so id holds exactly the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
