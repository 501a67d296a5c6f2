/*
 * Binds a LinearLayout-rooted layout that holds a single WebImageView for a contact image. inflate
 * creates the layout and calls bind, which checks that the image child exists and otherwise throws
 * a NullPointerException naming its resource.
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
import com.zenmebex.android.widget.WebImageView;

public final class ContactImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView contactImage;

  private ContactImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView contactImage) {
    this.rootView = rootView;
    this.contactImage = contactImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root, which bind needs; adding it to
    // the parent afterwards gives the same end result as attaching. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.contact_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactImageViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // With only one required child, the error path below can only ever report contact_image.
    missingId: {
      id = R.id.contact_image;
      WebImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      return new ContactImageViewBinding((LinearLayout) rootView, contactImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
