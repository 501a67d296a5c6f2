/*
 * Holds typed references to the four text views of the my_credit_list_item layout, which sit under
 * a LinearLayout root. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each child by id in a fixed order and stops at the first one it cannot find, with a
 * NullPointerException that carries that view's resource name. A caller can also call bind
 * directly on a view inflated elsewhere, as long as its root is a LinearLayout.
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

/**
 * Instances never change: every view field is final and set once in the private constructor, and
 * only bind creates an instance.
 */
public final class MyCreditListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView awardedAt;

  @NonNull
  public final TextView creditTypes;

  @NonNull
  public final TextView eventName;

  private MyCreditListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView awardedAt, @NonNull TextView creditTypes, @NonNull TextView eventName) {
    this.rootView = rootView;
    this.amount = amount;
    this.awardedAt = awardedAt;
    this.creditTypes = creditTypes;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCreditListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCreditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToParent false even when the caller asks to attach, so the returned
    // view is the layout's own root and not the parent. The parent still supplies layout params.
    // addView then attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_credit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCreditListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.awarded_at;
      TextView awardedAt = ViewBindings.findChildViewById(rootView, id);
      if (awardedAt == null) {
        break missingId;
      }

      id = R.id.credit_types;
      TextView creditTypes = ViewBindings.findChildViewById(rootView, id);
      if (creditTypes == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      return new MyCreditListItemBinding((LinearLayout) rootView, amount, awardedAt, creditTypes,
          eventName);
    }
    // getResourceName gives the package-qualified name, so a missing credit_types view is reported
    // by its full resource name and not as a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
