/*
 * Binds the term_filter_list_item layout: a LinearLayout root containing a TextView and a
 * StaticListView. bind resolves the TextView from the app's ids and the list from the platform's
 * android.R.id.list, then builds the binding. inflate loads the layout and calls bind.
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
import com.zenmebex.android.widget.StaticListView;

public final class TermFilterListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  /**
   * Found under the framework id android.R.id.list rather than an app id, so the layout must
   * declare it with that id.
   */
  @NonNull
  public final StaticListView list;

  private TermFilterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull StaticListView list) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.term_filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermFilterListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // This id belongs to the android package, so a failure here produces a resource name from
      // that package rather than from the app.
      id = android.R.id.list;
      StaticListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Both children are non-null here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new TermFilterListItemBinding((LinearLayout) rootView, categoryName, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
