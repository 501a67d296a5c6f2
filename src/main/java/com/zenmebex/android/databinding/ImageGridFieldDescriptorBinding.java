/*
 * Holds the image grid field descriptor layout: a LinearLayout root and one
 * ExpandableHeightGridView. Both inflate overloads end in bind, which finds the grid or throws a
 * NullPointerException naming its id, and then builds the holder.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.ExpandableHeightGridView;

public final class ImageGridFieldDescriptorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableHeightGridView value;

  private ImageGridFieldDescriptorBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightGridView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridFieldDescriptorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGridFieldDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the caller gets a detached root and must add it. With true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.image_grid_field_descriptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridFieldDescriptorBinding bind(@NonNull View rootView) {
    int id = R.id.value;
    // findChildViewById returns a generic type that is cast to ExpandableHeightGridView on
    // assignment. Another view type under value in this layout would surface here as a
    // ClassCastException.
    ExpandableHeightGridView value = ViewBindings.findChildViewById(rootView, id);
    if (value == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires a LinearLayout root. The single-view path needs no labeled block
    // because one check is enough.
    return new ImageGridFieldDescriptorBinding((LinearLayout) rootView, value);
  }
}
