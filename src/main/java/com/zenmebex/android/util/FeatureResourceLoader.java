package com.zenmebex.android.util;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zenmebex.android.Activity;
import com.zenmebex.android.activities.FeatureActivity;

/**
 * Loads a feature's records for a screen (activity), whose records the feature's list screen
 * (listActivityClass) lists; onLoadFinishedWithRow is given the rows when there are any. Neither
 * is needed to load them.
 */
public abstract class FeatureResourceLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    public FeatureResourceLoader(FeatureActivity activity, Class<? extends Activity> listActivityClass) {
    }

    /**
     * Only called with a non-null cursor of at least one row. The cursor's position is left as the
     * loader gave it.
     */
    public abstract void onLoadFinishedWithRow(Loader<Cursor> loader, Cursor data);

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // A null or empty result calls nothing, so subclasses never learn of it here.
        if (data != null && data.getCount() > 0) {
            onLoadFinishedWithRow(loader, data);
        }
    }
}
