/*
 * Builds a CursorLoader from lists that a subclass fills, then feeds the loaded cursors into one
 * SimpleCursorAdapter. onCreateLoader collects the columns, selections, arguments and order
 * through prepareQuery. onLoadFinished and onLoaderReset swap the cursor in and out of the
 * adapter. getAdapter makes that adapter on first use and sets the subclass's view binder on it.
 */
package com.zenmebex.android.data.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the rows of a content URI into the SimpleCursorAdapter it makes. Subclasses give the
 * adapter, its view binder and the query: the columns, selections (joined by AND) with their
 * arguments, and the order.
 */
public abstract class SimpleCursorAdapterLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    protected final Context context;
    private final int layout;
    private final Uri uri;
    /**
     * Stays null until getAdapter first runs; every later call returns this same instance.
     */
    private SimpleCursorAdapter adapter;

    public SimpleCursorAdapterLoader(Context context, int layout, Uri uri) {
        this.context = context;
        this.layout = layout;
        this.uri = uri;
    }

    protected abstract SimpleCursorAdapter createAdapter(Context context, int layout);

    protected abstract SimpleCursorAdapter.ViewBinder createViewBinder();

    /**
     * Each list starts empty on every loader creation; selectionArgs must follow the order of the
     * ? placeholders across all selections, in the order they are added.
     */
    protected abstract void prepareQuery(Bundle args, List<String> columns, List<String> selections,
            List<String> selectionArgs, List<String> order);

    public SimpleCursorAdapter getAdapter() {
        // Making the adapter only once means the adapter a list is given and the one whose cursor
        // gets swapped are the same object, whichever is called first.
        if (adapter == null) {
            adapter = createAdapter(context, layout);
            adapter.setViewBinder(createViewBinder());
        }
        return adapter;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        List<String> columns = new ArrayList<>();
        List<String> selections = new ArrayList<>();
        List<String> selectionArgs = new ArrayList<>();
        List<String> order = new ArrayList<>();
        prepareQuery(args, columns, selections, selectionArgs, order);
        // Each selection is wrapped in parentheses so that an OR in one cannot spread over the
        // others: ["a = ?", "b = ? OR c"] becomes "(a = ?) AND (b = ? OR c)". Empty selections or
        // order pass null instead of an empty string.
        return new CursorLoader(context, uri, columns.toArray(new String[0]),
                selections.isEmpty() ? null : "(" + TextUtils.join(") AND (", selections) + ")",
                selectionArgs.toArray(new String[0]),
                order.isEmpty() ? null : TextUtils.join(", ", order));
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        getAdapter().swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the adapter's cursor when the loader resets, so the list stops reading a cursor
        // the loader is about to release.
        getAdapter().swapCursor(null);
    }
}
