/*
 * Binds the notes_view layout: a LinearLayout root with a back Button, an export Button, a
 * FrameLayout fragment container, a RelativeLayout header and a title TextView. inflate creates
 * the tree and passes it to bind. bind resolves the five children in declaration order and stops
 * at the first absent one with a NullPointerException naming it. Only bind calls the private
 * constructor, so every instance holds non-null references to all five views.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;

public final class NotesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button notesExport;

  @NonNull
  public final FrameLayout notesFragmentContainer;

  @NonNull
  public final RelativeLayout notesHeader;

  @NonNull
  public final TextView notesHeaderTitle;

  private NotesViewBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull Button notesExport, @NonNull FrameLayout notesFragmentContainer,
      @NonNull RelativeLayout notesHeader, @NonNull TextView notesHeaderTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.notesExport = notesExport;
    this.notesFragmentContainer = notesFragmentContainer;
    this.notesHeader = notesHeader;
    this.notesHeaderTitle = notesHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call yields the layout's root and not the parent, which keeps bind's
    // cast valid. addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.notes_export;
      Button notesExport = ViewBindings.findChildViewById(rootView, id);
      if (notesExport == null) {
        break missingId;
      }

      id = R.id.notes_fragment_container;
      FrameLayout notesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesFragmentContainer == null) {
        break missingId;
      }

      id = R.id.notes_header;
      // notes_header_title is searched from the root, not from notesHeader, so it is found
      // wherever it sits among the root's descendants.
      RelativeLayout notesHeader = ViewBindings.findChildViewById(rootView, id);
      if (notesHeader == null) {
        break missingId;
      }

      id = R.id.notes_header_title;
      TextView notesHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesHeaderTitle == null) {
        break missingId;
      }

      return new NotesViewBinding((LinearLayout) rootView, backButton, notesExport,
          notesFragmentContainer, notesHeader, notesHeaderTitle);
    }
    // For example, a layout missing both notes_export and notes_header stops at notes_export, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
