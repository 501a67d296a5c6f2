/*
 * Binds the phone dialog layout, exposing its call, SMS and cancel containers plus the call
 * button's label. The inflate overloads build the tree and hand it to bind, which resolves the
 * four children by id before the private constructor runs. Each public field is therefore non-null
 * on any returned binding.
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

public final class PhoneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callButton;

  @NonNull
  public final TextView callButtonLabel;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final LinearLayout smsButton;

  private PhoneDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout callButton,
      @NonNull TextView callButtonLabel, @NonNull LinearLayout cancelButton,
      @NonNull LinearLayout smsButton) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.callButtonLabel = callButtonLabel;
    this.cancelButton = cancelButton;
    this.smsButton = smsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching, leaving placement of getRoot
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break at the first child that is absent. Because id is
    // assigned before each lookup, the failing id survives the break; for example, a missing
    // sms_button puts its resource name in the message.
    missingId: {
      id = R.id.call_button;
      LinearLayout callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.call_button_label;
      TextView callButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (callButtonLabel == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.sms_button;
      LinearLayout smsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsButton == null) {
        break missingId;
      }

      return new PhoneDialogBinding((LinearLayout) rootView, callButton, callButtonLabel,
          cancelButton, smsButton);
    }
    // getResourceName converts the numeric id into its package, type and entry name, so the
    // NullPointerException names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
