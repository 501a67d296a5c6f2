/*
 * Wraps the related_link_list_item layout, a LinearLayout root with one TextView (link_name).
 * inflate produces a new tree and passes it to bind, and bind can also be called directly on an
 * inflated view. Either way, a binding is returned only if link_name is present.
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

public final class RelatedLinkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkName;

  private RelatedLinkListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkName) {
    this.rootView = rootView;
    this.linkName = linkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedLinkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedLinkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root becomes the returned view because attachToRoot is false. It joins parent
    // only through the addView call below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.related_link_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedLinkListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.link_name;
      TextView linkName = ViewBindings.findChildViewById(rootView, id);
      if (linkName == null) {
        break missingId;
      }

      // With one child there is just one check, so any lookup failure reports link_name. A root
      // that is not a LinearLayout fails at this cast instead.
      return new RelatedLinkListItemBinding((LinearLayout) rootView, linkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
