/*
 * Binds activity_tab_bar, a CoordinatorLayout with an app bar, toolbar, tab strip, ViewPager
 * container and floating action button. It follows the same flow as the searchable variant,
 * without the search, filter, track and animator views. inflate creates the tree, then bind
 * resolves the ids in order and builds the binding only when every one is found.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenmebex.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTabBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager container;

  /**
   * The same object as the root, exposed under a second field name.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTabBarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton actionButton, @NonNull AppBarLayout appbar,
      @NonNull ViewPager container, @NonNull CoordinatorLayout mainContent,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appbar = appbar;
    this.container = container;
    this.mainContent = mainContent;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first missing id stops the rest.
      id = R.id.action_button;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root without searching, since the child lookup does not return the root
      // itself. A root of another type throws ClassCastException before tabs and toolbar are
      // checked.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root appears twice in the call, as rootView and as mainContent.
      return new ActivityTabBarBinding((CoordinatorLayout) rootView, actionButton, appbar,
          container, mainContent, tabs, toolbar);
    }
    // id names the view whose lookup failed, for example R.id.toolbar when only the toolbar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
