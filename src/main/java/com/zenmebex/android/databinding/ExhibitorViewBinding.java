/*
 * Binds the exhibitor_view layout, rooted in a ScrollView, to thirteen typed child views found by
 * ID. inflate loads the layout, optionally adds it to a parent, and passes the root to bind. bind
 * checks the IDs in a fixed order. It builds the binding only when every ID is present; otherwise
 * it throws with the name of the first absent one. The result holds final references, so one bind
 * serves every later access.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.ActionButtonBar;
import com.zenmebex.android.widget.StaticHeaderListView;
import com.zenmebex.android.widget.WebImageView;

public final class ExhibitorViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ScrollView; it is the same view object that was
   * passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionButtonBar actionButtons;

  @NonNull
  public final StaticHeaderListView attendeeList;

  @NonNull
  public final FrameLayout commentListFragment;

  @NonNull
  public final WebView exhibitorDescription;

  @NonNull
  public final LinearLayout exhibitorFields;

  @NonNull
  public final WebImageView exhibitorHeader;

  @NonNull
  public final TextView exhibitorLocation;

  @NonNull
  public final TextView exhibitorName;

  @NonNull
  public final TextView exhibitorSponsorLevel;

  @NonNull
  public final TextView exhibitorTerms;

  @NonNull
  public final StaticHeaderListView linkList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final StaticHeaderListView videoList;

  /**
   * Private so that bind is the only way to build an instance, and bind guarantees that every
   * argument was found. Nothing is validated here.
   */
  private ExhibitorViewBinding(@NonNull ScrollView rootView, @NonNull ActionButtonBar actionButtons,
      @NonNull StaticHeaderListView attendeeList, @NonNull FrameLayout commentListFragment,
      @NonNull WebView exhibitorDescription, @NonNull LinearLayout exhibitorFields,
      @NonNull WebImageView exhibitorHeader, @NonNull TextView exhibitorLocation,
      @NonNull TextView exhibitorName, @NonNull TextView exhibitorSponsorLevel,
      @NonNull TextView exhibitorTerms, @NonNull StaticHeaderListView linkList,
      @NonNull ProgressBar loadingBar, @NonNull StaticHeaderListView videoList) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.attendeeList = attendeeList;
    this.commentListFragment = commentListFragment;
    this.exhibitorDescription = exhibitorDescription;
    this.exhibitorFields = exhibitorFields;
    this.exhibitorHeader = exhibitorHeader;
    this.exhibitorLocation = exhibitorLocation;
    this.exhibitorName = exhibitorName;
    this.exhibitorSponsorLevel = exhibitorSponsorLevel;
    this.exhibitorTerms = exhibitorTerms;
    this.linkList = linkList;
    this.loadingBar = loadingBar;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller is responsible for adding getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static ExhibitorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExhibitorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied with attach set to false, so the inflater can build layout params for
    // parent without attaching. The addView below performs the attach and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.exhibitor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ExhibitorViewBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the lookup that failed.
    int id;
    // A break from any check skips the constructor and jumps to the exception below; only a clean
    // fall-through returns a binding.
    missingId: {
      id = R.id.action_buttons;
      // findChildViewById yields null for an absent ID. The generic result is cast to the declared
      // type on assignment, so a view of a different class raises ClassCastException instead.
      ActionButtonBar actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.attendee_list;
      StaticHeaderListView attendeeList = ViewBindings.findChildViewById(rootView, id);
      if (attendeeList == null) {
        break missingId;
      }

      id = R.id.comment_list_fragment;
      FrameLayout commentListFragment = ViewBindings.findChildViewById(rootView, id);
      if (commentListFragment == null) {
        break missingId;
      }

      id = R.id.exhibitor_description;
      WebView exhibitorDescription = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorDescription == null) {
        break missingId;
      }

      id = R.id.exhibitor_fields;
      LinearLayout exhibitorFields = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorFields == null) {
        break missingId;
      }

      id = R.id.exhibitor_header;
      WebImageView exhibitorHeader = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorHeader == null) {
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

      id = R.id.link_list;
      StaticHeaderListView linkList = ViewBindings.findChildViewById(rootView, id);
      if (linkList == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.video_list;
      StaticHeaderListView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout root is a ScrollView, even
      // though all child views were found.
      return new ExhibitorViewBinding((ScrollView) rootView, actionButtons, attendeeList,
          commentListFragment, exhibitorDescription, exhibitorFields, exhibitorHeader,
          exhibitorLocation, exhibitorName, exhibitorSponsorLevel, exhibitorTerms, linkList,
          loadingBar, videoList);
    }
    // Lookups stop at the first failure. For example, if attendee_list is absent, only
    // action_buttons has been checked, the eleven later IDs are never looked up, and the message
    // names only attendee_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning a partial binding keeps every public field non-null for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
