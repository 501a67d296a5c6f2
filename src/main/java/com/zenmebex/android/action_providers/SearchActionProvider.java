/*
 * Inflates a search field, installs it as the menu item's action view, and passes the text after
 * each edit to an observer. The observer can be set or replaced at any time after construction.
 * The watcher checks for null at every change, so edits made before an observer is set are
 * dropped.
 */
package com.zenmebex.android.action_providers;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

import com.zenmebex.android.databinding.SearchActionProviderViewBinding;

/**
 * Makes a menu item's action view a search field that passes the typed text to its observer.
 */
public class SearchActionProvider {
    private final MenuItem menuItem;
    private final SearchActionProviderViewBinding binding;
    private ISearchActionObserver searchObserver;

    public SearchActionProvider(Context context, MenuItem menuItem) {
        this.menuItem = menuItem;
        binding = SearchActionProviderViewBinding.inflate(LayoutInflater.from(context));
        menuItem.setActionView(binding.getRoot());
        // Only afterTextChanged reports; the other two callbacks are empty.
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchObserver != null) {
                    // Sends the whole current text, not the changed part: typing "ab" reports "a"
                    // and then "ab".
                    searchObserver.onSearchTextChanged(s.toString());
                }
            }
        });
    }

    public void setSearchObserver(ISearchActionObserver searchObserver) {
        this.searchObserver = searchObserver;
    }

    public void setHint(int hint) {
        binding.searchField.setHint(hint);
    }

    /**
     * The listener hears the item's action view expand and collapse; the text in the field is left
     * as it is.
     */
    public void setOnActionExpandListener(MenuItemCompat.OnActionExpandListener listener) {
        MenuItemCompat.setOnActionExpandListener(menuItem, listener);
    }
}
