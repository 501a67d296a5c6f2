/*
 * Binds the panel_message_view layout to typed fields for its author, date and subject text, its
 * header frame, header icon and bottom row, plus the root itself. inflate loads the layout and
 * delegates to bind. bind looks up each child in turn and throws an error naming the first missing
 * ID. bind can also wrap a view that was already inflated from a matching layout.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.WebImageView;

public final class PanelMessageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final LinearLayout bottomrow;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final WebImageView headericon;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView subject;

  private PanelMessageViewBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull LinearLayout bottomrow, @NonNull TextView date, @NonNull FrameLayout header,
      @NonNull WebImageView headericon, @NonNull LinearLayout root, @NonNull TextView subject) {
    this.rootView = rootView;
    this.author = author;
    this.bottomrow = bottomrow;
    this.date = date;
    this.header = header;
    this.headericon = headericon;
    this.root = root;
    this.subject = subject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching while still using parent for layout params;
    // the addView below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.panel_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelMessageViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    // Lookup order is author, bottomrow, date, header, headericon, subject; if both date and
    // subject are missing, only date is reported.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.bottomrow;
      LinearLayout bottomrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomrow == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headericon;
      WebImageView headericon = ViewBindings.findChildViewById(rootView, id);
      if (headericon == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, so this step cannot break out; a root
      // that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      return new PanelMessageViewBinding((LinearLayout) rootView, author, bottomrow, date, header,
          headericon, root, subject);
    }
    // id is the ID assigned just before the break, so a missing subject gives a message ending in
    // id/subject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
