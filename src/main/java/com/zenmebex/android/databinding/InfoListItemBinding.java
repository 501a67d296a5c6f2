/*
 * Binds the info list item layout: a LinearLayout root with a WebImageView icon and a TextView
 * name. inflate hands the new root to bind, which finds the icon and then the name. It throws a
 * NullPointerException naming the first id not found, and otherwise returns a holder whose fields
 * are all set.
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

public final class InfoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView infoIcon;

  @NonNull
  public final TextView infoName;

  private InfoListItemBinding(@NonNull LinearLayout rootView, @NonNull WebImageView infoIcon,
      @NonNull TextView infoName) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.infoName = infoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching, when requested, goes
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoListItemBinding bind(@NonNull View rootView) {
    int id;
    // If the icon is found but the name is not, id has been updated to info_name before the break,
    // so the message names info_name.
    missingId: {
      id = R.id.info_icon;
      WebImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_name;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after both
      // lookups succeed.
      return new InfoListItemBinding((LinearLayout) rootView, infoIcon, infoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
