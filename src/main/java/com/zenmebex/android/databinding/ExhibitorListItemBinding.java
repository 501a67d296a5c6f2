/*
 * Binds the exhibitor_list_item layout, whose root is a LinearLayout, to six typed child views
 * found by ID. inflate loads the layout and passes the root to bind. bind checks each ID in turn
 * and either builds the unchanging binding or throws, naming the first ID it could not find.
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

public final class ExhibitorListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exhibitorContent;

  @NonNull
  public final WebImageView exhibitorImage;

  @NonNull
  public final TextView exhibitorLocation;

  @NonNull
  public final TextView exhibitorName;

  @NonNull
  public final TextView exhibitorSponsorLevel;

  @NonNull
  public final TextView exhibitorTerms;

  /**
   * Reached only from bind after all six lookups succeed; the constructor stores references
   * without checking them.
   */
  private ExhibitorListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exhibitorContent, @NonNull WebImageView exhibitorImage,
      @NonNull TextView exhibitorLocation, @NonNull TextView exhibitorName,
      @NonNull TextView exhibitorSponsorLevel, @NonNull TextView exhibitorTerms) {
    this.rootView = rootView;
    this.exhibitorContent = exhibitorContent;
    this.exhibitorImage = exhibitorImage;
    this.exhibitorLocation = exhibitorLocation;
    this.exhibitorName = exhibitorName;
    this.exhibitorSponsorLevel = exhibitorSponsorLevel;
    this.exhibitorTerms = exhibitorTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExhibitorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExhibitorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so parent only shapes the layout params.
    // Attachment then happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.exhibitor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExhibitorListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so after a break id holds the ID whose lookup returned null.
    // Reaching the return means all six views were found.
    missingId: {
      id = R.id.exhibitor_content;
      LinearLayout exhibitorContent = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorContent == null) {
        break missingId;
      }

      id = R.id.exhibitor_image;
      WebImageView exhibitorImage = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorImage == null) {
        break missingId;
      }

      id = R.id.exhibitor_location;
      TextView exhibitorLocation = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorLocation == null) {
        break missingId;
      }

      id = R.id.exhibitor_name;
      TextView exhibitorName = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorName == null) {
        break missingId;
      }

      id = R.id.exhibitor_sponsor_level;
      TextView exhibitorSponsorLevel = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorSponsorLevel == null) {
        break missingId;
      }

      id = R.id.exhibitor_terms;
      TextView exhibitorTerms = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorTerms == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; the child lookups
      // before it never check the root's type.
      return new ExhibitorListItemBinding((LinearLayout) rootView, exhibitorContent, exhibitorImage,
          exhibitorLocation, exhibitorName, exhibitorSponsorLevel, exhibitorTerms);
    }
    // Example: if exhibitor_sponsor_level were absent, the content, image, location and name
    // lookups succeed. The break leaves id at exhibitor_sponsor_level, and the exception message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
