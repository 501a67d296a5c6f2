/*
 * Binds the leads_list_view layout: a LinearLayout root containing a BarcodeView scanner, a
 * SlideAndDragListView list and an empty-state TextView. inflate creates the tree and passes its
 * root to bind. bind resolves the three children and stores them with the root in final fields.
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
import com.journeyapps.barcodescanner.BarcodeView;
import com.yydcdut.sdlv.SlideAndDragListView;

public final class LeadsListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final SlideAndDragListView list;

  @NonNull
  public final BarcodeView scanner;

  private LeadsListViewBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull SlideAndDragListView list, @NonNull BarcodeView scanner) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.scanner = scanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeadsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root itself, which the later cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.leads_list_view, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadsListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // The empty and list views use platform ids from android.R, not app ids. The layout must
      // declare them as @android:id/empty and @android:id/list, or these lookups return null.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      // The result is cast to SlideAndDragListView on assignment, so a plain ListView with the
      // list id throws ClassCastException.
      SlideAndDragListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scanner;
      BarcodeView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      return new LeadsListViewBinding((LinearLayout) rootView, empty, list, scanner);
    }
    // For platform ids the message names the android package, e.g. Missing required view with ID:
    // android:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
