/*
 * Binds the attendee_view layout: a ScrollView root plus fifteen child views found by ID. The
 * children are exposed as final fields, and the root is exposed again under scrollView. Either
 * inflate overload builds the tree and passes it to bind. bind checks the IDs one by one and
 * returns a binding only when all fifteen are present. The first ID that finds nothing ends the
 * search with a NullPointerException naming it, so one missing view in the layout stops the whole
 * binding.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmebex.android.R;
import com.zenmebex.android.widget.CustomFieldsView;
import com.zenmebex.android.widget.StaticHeaderListView;
import com.zenmebex.android.widget.WebImageView;

/**
 * @noinspection ALL
 */
public final class AttendeeViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public scrollView field refers to this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WebImageView attendeeAvatar;

  @NonNull
  public final LinearLayout attendeeFields;

  @NonNull
  public final TextView attendeeJobTitle;

  @NonNull
  public final LinearLayout attendeeLayout;

  @NonNull
  public final TextView attendeeName;

  @NonNull
  public final TextView attendeeOrganization;

  @NonNull
  public final TextView categoryTerms;

  @NonNull
  public final CustomFieldsView customFields;

  @NonNull
  public final LinearLayout header;

  /**
   * Declared as a plain View, so any view type with this ID satisfies the lookup, and callers get
   * only View methods.
   */
  @NonNull
  public final View headerSeparator;

  @NonNull
  public final WebView htmlBiography;

  @NonNull
  public final StaticHeaderListView linkList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * If a view with this ID exists but is not a RelativeLayout, the assignment in bind throws
   * ClassCastException instead of reaching the missing-view message.
   */
  @NonNull
  public final RelativeLayout socialListFragment;

  @NonNull
  public final TextView textBiography;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private AttendeeViewBinding(@NonNull ScrollView rootView,
      @NonNull WebImageView attendeeAvatar, @NonNull LinearLayout attendeeFields,
      @NonNull TextView attendeeJobTitle, @NonNull LinearLayout attendeeLayout,
      @NonNull TextView attendeeName, @NonNull TextView attendeeOrganization,
      @NonNull TextView categoryTerms, @NonNull CustomFieldsView customFields,
      @NonNull LinearLayout header, @NonNull View headerSeparator, @NonNull WebView htmlBiography,
      @NonNull StaticHeaderListView linkList, @NonNull ProgressBar loadingBar,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout socialListFragment,
      @NonNull TextView textBiography) {
    this.rootView = rootView;
    this.attendeeAvatar = attendeeAvatar;
    this.attendeeFields = attendeeFields;
    this.attendeeJobTitle = attendeeJobTitle;
    this.attendeeLayout = attendeeLayout;
    this.attendeeName = attendeeName;
    this.attendeeOrganization = attendeeOrganization;
    this.categoryTerms = categoryTerms;
    this.customFields = customFields;
    this.header = header;
    this.headerSeparator = headerSeparator;
    this.htmlBiography = htmlBiography;
    this.linkList = linkList;
    this.loadingBar = loadingBar;
    this.scrollView = scrollView;
    this.socialListFragment = socialListFragment;
    this.textBiography = textBiography;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters at this step; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.attendee_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeeViewBinding bind(@NonNull View rootView) {
    // Example trace: if only text_biography is absent, fourteen lookups and the root cast succeed,
    // and id still holds R.id.text_biography when the block is left.
    int id;
    missingId: {
      id = R.id.attendee_avatar;
      WebImageView attendeeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatar == null) {
        break missingId;
      }

      id = R.id.attendee_fields;
      LinearLayout attendeeFields = ViewBindings.findChildViewById(rootView, id);
      if (attendeeFields == null) {
        break missingId;
      }

      id = R.id.attendee_job_title;
      TextView attendeeJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (attendeeJobTitle == null) {
        break missingId;
      }

      id = R.id.attendee_layout;
      LinearLayout attendeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendeeLayout == null) {
        break missingId;
      }

      id = R.id.attendee_name;
      TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.attendee_organization;
      TextView attendeeOrganization = ViewBindings.findChildViewById(rootView, id);
      if (attendeeOrganization == null) {
        break missingId;
      }

      id = R.id.category_terms;
      TextView categoryTerms = ViewBindings.findChildViewById(rootView, id);
      if (categoryTerms == null) {
        break missingId;
      }

      id = R.id.custom_fields;
      CustomFieldsView customFields = ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.html_biography;
      WebView htmlBiography = ViewBindings.findChildViewById(rootView, id);
      if (htmlBiography == null) {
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

      // No lookup is done here: the root is cast instead. Because the cast sits between lookups, a
      // root that is not a ScrollView throws ClassCastException before social_list_fragment is
      // searched.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.social_list_fragment;
      RelativeLayout socialListFragment = ViewBindings.findChildViewById(rootView, id);
      if (socialListFragment == null) {
        break missingId;
      }

      id = R.id.text_biography;
      TextView textBiography = ViewBindings.findChildViewById(rootView, id);
      if (textBiography == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and scrollView arguments are the same view.
      return new AttendeeViewBinding((ScrollView) rootView, attendeeAvatar, attendeeFields,
          attendeeJobTitle, attendeeLayout, attendeeName, attendeeOrganization, categoryTerms,
          customFields, header, headerSeparator, htmlBiography, linkList, loadingBar, scrollView,
          socialListFragment, textBiography);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
