/*
 * Binds the sliding_notes layout, whose root LinearLayout is itself the notes view. No child
 * lookup is needed, so binding cannot fail on a missing id.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmebex.android.R;

public final class SlidingNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notesView;

  private SlidingNotesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout notesView) {
    this.rootView = rootView;
    this.notesView = notesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sliding_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingNotesBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView, instead of a
    // failure later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // notesView and rootView end up as the same object. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout notesView = (LinearLayout) rootView;

    return new SlidingNotesBinding((LinearLayout) rootView, notesView);
  }
}
