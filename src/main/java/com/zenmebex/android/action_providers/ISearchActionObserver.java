package com.zenmebex.android.action_providers;

/**
 * Told the text typed into a search field, at each change.
 */
public interface ISearchActionObserver {
    /**
     * Gets the whole text after each edit, including the empty string once the field is cleared.
     */
    void onSearchTextChanged(String text);
}
