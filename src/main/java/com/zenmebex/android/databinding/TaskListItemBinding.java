/*
 * Inflates or binds the task_list_item layout and exposes its root LinearLayout plus four required
 * children: three TextViews and an ImageButton. Both inflate overloads funnel into bind. bind
 * looks the children up in a fixed order and either builds the object through the private
 * constructor or throws, naming the first id it could not find.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class TaskListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskDueDate;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskTerms;

  @NonNull
  public final ImageButton toggleCheck;

  /**
   * Private, so the only instances are those bind assembles after every lookup has returned
   * non-null.
   */
  private TaskListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView taskDueDate,
      @NonNull TextView taskName, @NonNull TextView taskTerms, @NonNull ImageButton toggleCheck) {
    this.rootView = rootView;
    this.taskDueDate = taskDueDate;
    this.taskName = taskName;
    this.taskTerms = taskTerms;
    this.toggleCheck = toggleCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attachment is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.task_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.task_due_date;
      TextView taskDueDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDueDate == null) {
        break missingId;
      }

      // Reached only if task_due_date was found. If task_name is then missing, id holds
      // R.id.task_name at the break, so the message names task_name and task_terms and
      // toggle_check are never tried.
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

      return new TaskListItemBinding((LinearLayout) rootView, taskDueDate, taskName, taskTerms,
          toggleCheck);
    }
    // getResourceName turns the recorded integer id into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
