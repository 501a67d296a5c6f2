/*
 * Base for tab bar screens that have a search mode. onCreate places the subclass's search fragment
 * in the layout, and the options menu built from menuResourceId passes search input to that
 * fragment through a SearchActionProvider. Expanding or collapsing the search item sets searching
 * and calls updateDisplayedChild, which hides the tabs and shows the animator's second child while
 * isSearching() is true.
 */
package com.zenmebex.android.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.zenmebex.android.R;
import com.zenmebex.android.action_providers.ISearchActionObserver;
import com.zenmebex.android.action_providers.SearchActionProvider;

public abstract class SearchableTabBarActivity<T extends Fragment & ISearchActionObserver> extends TabBarActivity {

	int menuResourceId;
	T searchFragment;
	ViewAnimator viewAnimator;
	boolean searching = false;

	public SearchableTabBarActivity(long gatheringId, String featureType, int menuResourceId, boolean isProtected) {
		super(gatheringId, featureType, isProtected);
		this.menuResourceId = menuResourceId;
	}

	public SearchableTabBarActivity(String featureType, int menuResourceId, boolean requiresAuth) {
		super(featureType, requiresAuth);
		this.menuResourceId = menuResourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewAnimator = findViewById(R.id.view_animator);
		// getSearchFragment is called once per onCreate. The same instance is added to the layout
		// here and later registered as the search observer.
		searchFragment = getSearchFragment();

		getSupportFragmentManager().beginTransaction().replace(R.id.search_fragment, searchFragment).commit();
	}

	@Override
	int getContentViewId() {
		return R.layout.activity_searchable_tab_bar;
	}

	protected abstract T getSearchFragment();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(menuResourceId, menu);
		// Runs after inflation, so the R.id.action_search item and any items added by subclasses
		// already exist when the hook looks them up.
		initializeOptionsMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}

	protected void initializeOptionsMenu(Menu menu) {
		MenuItem searchMenuItem = menu.findItem(R.id.action_search);
		SearchActionProvider searchActionProvider = new SearchActionProvider(this, searchMenuItem);

		// Handle search decoration here
		searchActionProvider.setSearchObserver(searchFragment);
		searchActionProvider.setHint(R.string.hint_search);

		searchActionProvider.setOnActionExpandListener(new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem menuItem) {
				searching = false;
				updateDisplayedChild();
				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem menuItem) {
				searching = true;
				updateDisplayedChild();
				return true;
			}
		});
	}

	void updateDisplayedChild() {
		tabLayout.setVisibility(isSearching() ? View.GONE : View.VISIBLE);
		// Shows child index 1 while searching and index 0 otherwise, always in step with the tab
		// visibility set above.
		viewAnimator.setDisplayedChild(isSearching() ? 1 : 0);
	}

	protected boolean isSearching() {
		return this.searching;
	}
}
