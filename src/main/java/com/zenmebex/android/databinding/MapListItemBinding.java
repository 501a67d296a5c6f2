/*
 * Binds the map_list_item layout: a LinearLayout root with a TextView name and a WebImageView
 * thumbnail. inflate builds the tree and passes its root to bind. bind finds both children and
 * creates the binding only when both exist, otherwise it throws with the missing id's name.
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
import com.zenmebex.android.widget.WebImageView;

public final class MapListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapListName;

  @NonNull
  public final WebImageView mapListThumbnail;

  private MapListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView mapListName,
      @NonNull WebImageView mapListThumbnail) {
    this.rootView = rootView;
    this.mapListName = mapListName;
    this.mapListThumbnail = mapListThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent because it is not asked to attach;
    // the branch below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.map_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // If map_list_name is absent the break happens first, so the thumbnail is never searched and
    // the message names map_list_name.
    missingId: {
      id = R.id.map_list_name;
      TextView mapListName = ViewBindings.findChildViewById(rootView, id);
      if (mapListName == null) {
        break missingId;
      }

      id = R.id.map_list_thumbnail;
      // The assignment casts to WebImageView, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      WebImageView mapListThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mapListThumbnail == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; another root type fails this cast.
      return new MapListItemBinding((LinearLayout) rootView, mapListName, mapListThumbnail);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
