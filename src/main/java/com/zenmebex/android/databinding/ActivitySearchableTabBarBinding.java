/*
 * Binds activity_searchable_tab_bar, a CoordinatorLayout screen with an app bar, toolbar, tabs, a
 * ViewPager container, two status text views, a search FrameLayout, a ViewAnimator and a floating
 * action button. inflate creates the tree, and bind resolves each id in field order, failing on
 * the first one absent. The root itself is exposed twice: through getRoot() and as mainContent.
 */
package com.zenmebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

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

public final class ActivitySearchableTabBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final TextView activeFilters;

  @NonNull
  public final TextView activeTracks;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager container;

  /**
   * The same object as rootView. bind takes it from the root rather than searching, because the
   * child lookup only looks beneath the root.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FrameLayout searchFragment;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewAnimator viewAnimator;

  /**
   * Private, so instances come only from bind, which passes only views it found.
   */
  private ActivitySearchableTabBarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton actionButton, @NonNull TextView activeFilters,
      @NonNull TextView activeTracks, @NonNull AppBarLayout appbar, @NonNull ViewPager container,
      @NonNull CoordinatorLayout mainContent, @NonNull FrameLayout searchFragment,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.activeFilters = activeFilters;
    this.activeTracks = activeTracks;
    this.appbar = appbar;
    this.container = container;
    this.mainContent = mainContent;
    this.searchFragment = searchFragment;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchableTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchableTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_searchable_tab_bar, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchableTabBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ten views are resolved in this order. The first one missing decides the error message, and
      // the later ones are not searched.
      id = R.id.action_button;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.active_filters;
      TextView activeFilters = ViewBindings.findChildViewById(rootView, id);
      if (activeFilters == null) {
        break missingId;
      }

      id = R.id.active_tracks;
      TextView activeTracks = ViewBindings.findChildViewById(rootView, id);
      if (activeTracks == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // If the ViewPager is missing, the error names container and the search fragment, tabs,
      // toolbar and animator are never looked up.
      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup or null check. The root is cast directly, and a non-CoordinatorLayout root
      // throws ClassCastException here before the remaining ids are checked. id still holds
      // R.id.container.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.search_fragment;
      FrameLayout searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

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

      // This is the last lookup; passing it means all nine children were found.
      id = R.id.view_animator;
      ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainContent.
      return new ActivitySearchableTabBarBinding((CoordinatorLayout) rootView, actionButton,
          activeFilters, activeTracks, appbar, container, mainContent, searchFragment, tabs,
          toolbar, viewAnimator);
    }
    // id is the last value set before the break, so a missing tabs view yields a message naming
    // tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
