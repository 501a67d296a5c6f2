/*
 * Wraps the search_action_provider_view layout, a RelativeLayout root containing an
 * AppCompatEditText with id search_field. Both inflate overloads and bind lead to a single
 * constructor call, which is reached only after search_field is found.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class SearchActionProviderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText searchField;

  private SearchActionProviderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText searchField) {
    this.rootView = rootView;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActionProviderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActionProviderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's root, which bind casts to
    // RelativeLayout. parent is used here only for layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_action_provider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActionProviderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_field;
      AppCompatEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      return new SearchActionProviderViewBinding((RelativeLayout) rootView, searchField);
    }
    // The only way here is an absent search_field, so id always equals that id and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
