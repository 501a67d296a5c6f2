/*
 * Adds term filtering on top of a searchable tab bar screen. A
 * TermFilterActivity.TermFilterDelegate, created in the constructor, notifies this activity and,
 * after onCreate, the search fragment whenever the selected terms change. On each change the
 * activity redraws the active-filters label, saves the selection to preferences for the gathering,
 * and switches between the tabs and the search view. The filter menu item is set up through a
 * loader in initializeOptionsMenu, and a local broadcast for this feature type refreshes the tabs
 * when its resources finish loading.
 */
package com.zenmebex.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmebex.android.R;
import com.zenmebex.android.action_providers.ISearchActionObserver;
import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * T must accept both search input and filter changes, because the same searchFragment is
 * registered with the search action provider and with the delegate.
 */
public abstract class SearchableFilterableTabBarActivity<T extends Fragment & ISearchActionObserver & TermFilterActivity.ITermFilterListener> extends SearchableTabBarActivity<T> implements TermFilterActivity.ITermFilterListener {

	String filterResourceType;
	TermFilterActivity.TermFilterDelegate termFilterDelegate;

	TextView activeFiltersView;

	public SearchableFilterableTabBarActivity(String featureType, String filterResourceType, int menuResourceId, boolean isProtected) {
		super(featureType, menuResourceId, isProtected);
		this.filterResourceType = filterResourceType;
		// Both constructors build the delegate the same way before onCreate, so it is ready for
		// onActivityResult and for menu setup.
		this.termFilterDelegate = new TermFilterActivity.TermFilterDelegate(this, featureType);
		this.termFilterDelegate.addListener(this);
	}

	public SearchableFilterableTabBarActivity(long gatheringId, String featureType, String filterResourceType, int menuResourceId, boolean isProtected) {
		super(gatheringId, featureType, menuResourceId, isProtected);
		this.filterResourceType = filterResourceType;
		this.termFilterDelegate = new TermFilterActivity.TermFilterDelegate(this, featureType);
		this.termFilterDelegate.addListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		this.termFilterDelegate.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activeFiltersView = findViewById(R.id.active_filters);
		// The superclass onCreate assigns searchFragment, so this registration has to follow
		// super.onCreate or the listener added would be null.
		this.termFilterDelegate.addListener(searchFragment);
		this.registerResourceLoaded();
	}

	@Override
	protected void initializeOptionsMenu(Menu menu) {
		super.initializeOptionsMenu(menu);
		TermFilterActivity.FilterMenuItemManager filterMenuItemManager = new TermFilterActivity.FilterMenuItemManager(this, this.termFilterDelegate, menu, getActiveGathering().getId(), this.filterResourceType);
		// filterMenuItemManager receives the loader callbacks for the gathering's filter resource
		// type, and holds the delegate and the menu it works on.
		getLoaderManagerInstance().initLoader(generateLoaderId(), null, filterMenuItemManager);
	}

	@Override
	protected void applyDesignCustomizations() {
		super.applyDesignCustomizations();

		// This is null when the layout has no R.id.active_filters view, so the colouring is
		// skipped.
		if(activeFiltersView != null) {
			ColorMap colorMap = getCurrentDesign().getColors();
			int buttonTextColor = colorMap.getColor(ColorMap.TextColor.BUTTON);
			activeFiltersView.setBackgroundColor(colorMap.getColor("button_bg"));
			activeFiltersView.setTextColor(buttonTextColor);
		}
	}

	@Override
	public void registerResourceLoaded() {
		this.resourceLoadedReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only an intent whose type equals featureType exactly refreshes the tabs.
				if (intent.getType() != null && intent.getType().equals(featureType)) {
					updateTabs();
				}
			}
		};
		// the broadcast's type is the feature type; a filter takes typed intents only when it names their type ("videos/*" takes "videos")
		registerLocalBroadcastReceiver(resourceLoadedReceiver, IntentFilter.create("ResourceDependency.FINISHED_LOADING_RESOURCE", featureType + "/*"));
	}

	@Override
	public void onFilterChanged(Map<Long, List<Long>> selectedTerms) {
		// The view switch runs last because updateDisplayedChild reads isSearching, and
		// isSearching includes the delegate's isFiltered state.
		updateActiveFiltersLabel(selectedTerms);
		saveFilters(selectedTerms);
		updateDisplayedChild();
	}

	/**
	 * Turns Long ids into strings for JSON. For example, {3: [7, 9]} is saved as {"3":["7","9"]},
	 * and an empty map is saved as {}.
	 */
	void saveFilters(Map<Long, List<Long>> selectedTerms) {
		Map<String, List<String>> mapRep = new HashMap<>();
		for (Map.Entry<Long, List<Long>> entry : selectedTerms.entrySet()) {
			Long termSetKey = entry.getKey();
			List<Long> termValues = entry.getValue();
			List<String> mapValues = new ArrayList<>();
			for (Long termValue : termValues) {
				mapValues.add(termValue.toString());
			}
			mapRep.put(termSetKey.toString(), mapValues);
		}
		String savedFilters = new JSONObject(mapRep).toString();
		// Locale.US keeps the gathering id in ASCII digits on every device. For gathering 12 the
		// key is "gatherings/12/" followed by the delegate's savedFiltersKey().
		String key = String.format(Locale.US, "gatherings/%d/%s", getActiveGathering().getId(), this.termFilterDelegate.savedFiltersKey());
		PreferencesHelper helper = PreferencesHelper.sharedApplicationPreferences(this);
		helper.put(key, savedFilters);
		helper.commit();
	}

	void updateActiveFiltersLabel(Map<Long, List<Long>> selectedTerms) {
		LongSparseArray<String> termNameIndex = termFilterDelegate.getTermNamesMap();
		// When the selection is empty or no term names are indexed yet, the label is hidden and
		// its text is cleared.
		if(!selectedTerms.isEmpty() && termNameIndex != null) {
			activeFiltersView.setVisibility(View.VISIBLE);
			List<String> termNames = new ArrayList<>();
			for (List<Long> termValues : selectedTerms.values()) {
				for (Long termValue : termValues) {
					// Selected ids with no known name are skipped. If every id is skipped, the
					// label shows the title with an empty list.
					String termName = termNameIndex.get(termValue);
					if(termName != null) {
						termNames.add(termName);
					}
				}
			}

			// Builds the label as the dialog title, a colon, and the term names joined by ", ".
			String label = String.format("%s: %s", getString(R.string.filter_dialog_title), TextUtils.join(", ", termNames));
			activeFiltersView.setText(label);
		} else {
			activeFiltersView.setVisibility(View.GONE);
			activeFiltersView.setText(null);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		if(id == R.id.action_term_filter){
			// The choice made on the filter screen comes back through onActivityResult, which
			// forwards it to the delegate.
			this.termFilterDelegate.startActivity(this.filterResourceType);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected boolean isSearching() {
		// An active filter keeps the tabs hidden and the search child shown, even after the search
		// item is collapsed.
		return termFilterDelegate.isFiltered || searching;
	}
}
