/*
 * Binds activity_person_check_in, a LinearLayout with a nested event preview and a BarcodeView
 * scanner. bind finds the preview by id and wraps it in its own CheckinEventPreviewBinding, so
 * eventView exposes that layout's children rather than a raw View. If event_view or scanner is
 * missing, a NullPointerException names the id.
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
import com.journeyapps.barcodescanner.BarcodeView;

public final class ActivityPersonCheckInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; its root is the view found under event_view.
   */
  @NonNull
  public final CheckinEventPreviewBinding eventView;

  @NonNull
  public final BarcodeView scanner;

  private ActivityPersonCheckInBinding(@NonNull LinearLayout rootView,
      @NonNull CheckinEventPreviewBinding eventView, @NonNull BarcodeView scanner) {
    this.rootView = rootView;
    this.eventView = eventView;
    this.scanner = scanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonCheckInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.event_view;
      View eventView = ViewBindings.findChildViewById(rootView, id);
      if (eventView == null) {
        break missingId;
      }
      // Any exception from CheckinEventPreviewBinding.bind propagates straight out of this method,
      // bypassing the missingId handler, and scanner is then never checked.
      CheckinEventPreviewBinding binding_eventView = CheckinEventPreviewBinding.bind(eventView);

      id = R.id.scanner;
      // id now holds R.id.scanner, so the error below names the scanner if it is missing.
      BarcodeView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and paired with the nested binding, not with the raw
      // event view.
      return new ActivityPersonCheckInBinding((LinearLayout) rootView, binding_eventView, scanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
