/*
 * Serves query, insert, update and delete over one table of a gathering's SQLite database. The
 * gathering is picked by the URI's second path segment. Subclasses supply the URI matcher and the
 * table name; they may add joins through prepareQuery, switch inserts to replace, or widen
 * notifyChange. Every call first checks the URI against the matcher. An item URI narrows the
 * selection to one _id, and each write then notifies observers of the URI it was given.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.zenmebex.android.data.QueryExecution;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A content provider over one table of a gathering's database. URIs are
 * gatherings/{gathering id}/{resource}[/{id}]; each gathering has a database of its own.
 */
public abstract class AbstractProvider extends ContentProvider {
    /** One database per gathering, shared by the providers of one application. */
    private static final Map<Context, Map<Long, SQLiteOpenHelper>> databases = new WeakHashMap<>();

    abstract UriMatcher getUriMatcher();

    abstract String getPrimaryTableName();

    /** Rows whose key is there already are replaced rather than refused. */
    boolean insertOrReplace() {
        // By default an insert whose key already exists fails instead of overwriting the stored
        // row.
        return false;
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened here; a gathering's database opens on the first call that names it.
        return true;
    }

    SQLiteDatabase getDatabase(long gatheringId) {
        Context app = getContext().getApplicationContext();
        // One lock guards both maps, because binder threads and several providers can ask for
        // databases at the same time. One helper per gathering id is reused for as long as the
        // application context is held.
        synchronized (databases) {
            Map<Long, SQLiteOpenHelper> helpers = databases.computeIfAbsent(app, c -> new HashMap<>());
            // The file name carries the gathering id, so gathering 7 uses gathering_7.db. Since
            // the version stays at 1, onUpgrade does not run for existing files.
            return helpers.computeIfAbsent(gatheringId, id -> new SQLiteOpenHelper(app, "gathering_" + id + ".db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    try (InputStream schema = app.getAssets().open("schema.sql")) {
                        // The schema is split on every semicolon, so no single statement may
                        // contain one. Blank pieces, such as the text after the last semicolon,
                        // are skipped.
                        for (String statement : new String(schema.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                            if (!statement.trim().isEmpty()) db.execSQL(statement);
                        }
                    } catch (IOException e) {
                        // A missing or unreadable schema makes database creation fail with an
                        // exception.
                        throw new IllegalStateException("schema.sql", e);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }).getWritableDatabase();
        }
    }

    long getGatheringId(Uri uri) {
        // Segment 0 is "gatherings" and segment 1 is the id, e.g. gatherings/7/events gives 7.
        return Long.parseLong(uri.getPathSegments().get(1));
    }

    ContentResolver getContentResolver() {
        return getContext().getContentResolver();
    }

    /** Leaves out the rows with local changes that are not uploaded yet. */
    String addDirtyAtCondition(String selection) {
        // null becomes "dirty_at IS NULL"; "kind = ?" becomes "(kind = ?) AND dirty_at IS NULL".
        return selection == null ? "dirty_at IS NULL" : "(" + selection + ") AND dirty_at IS NULL";
    }

    /** An item URI (gatherings/#/resource/#) narrows the selection to that row. */
    private String withItem(Uri uri, String selection) {
        // gatherings/5/events has three segments and passes the selection through unchanged.
        // gatherings/5/events/12 adds events._id = 12, qualified with the table name so the
        // condition stays unambiguous when a subclass joins other tables.
        if (uri.getPathSegments().size() < 4) return selection;
        String item = getPrimaryTableName() + "._id = " + ContentUris.parseId(uri);
        return selection == null ? item : "(" + selection + ") AND " + item;
    }

    private int match(Uri uri) {
        int match = getUriMatcher().match(uri);
        // Unknown URIs are rejected before getGatheringId parses the path or any database is
        // opened.
        if (match == UriMatcher.NO_MATCH) throw new IllegalArgumentException("Unknown URI: " + uri);
        return match;
    }

    void prepareQuery(QueryExecution query) {
        query.appendFrom(getPrimaryTableName());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        match(uri);
        QueryExecution query = new QueryExecution(projection, withItem(uri, selection), selectionArgs, sortOrder);
        prepareQuery(query);
        Cursor cursor = query.execute(getDatabase(getGatheringId(uri)));
        // Registers the cursor for changes to this URI and those below it, so a list queried on
        // the directory URI reloads after a write to one of its rows.
        cursor.setNotificationUri(getContentResolver(), uri);
        return cursor;
    }

    long insert(int match, Uri uri, ContentValues values) {
        SQLiteDatabase database = getDatabase(getGatheringId(uri));
        // With replace, a row whose key exists is deleted and written anew. A plain insert on a
        // duplicate key returns -1 instead.
        return insertOrReplace()
                ? database.replace(getPrimaryTableName(), null, values)
                : database.insert(getPrimaryTableName(), null, values);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        long id = insert(match, uri, values);
        notifyChange(match, uri);
        // Returns the URI the insert was made on with the new row id appended, e.g.
        // gatherings/5/events/12.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        // The item condition applies here too, so an update through an item URI touches only that
        // row; the returned count is the number of rows changed.
        int count = getDatabase(getGatheringId(uri)).update(getPrimaryTableName(), values, withItem(uri, selection), selectionArgs);
        notifyChange(match, uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = getDatabase(getGatheringId(uri)).delete(getPrimaryTableName(), withItem(uri, selection), selectionArgs);
        notifyChange(match, uri);
        return count;
    }

    void notifyChange(int match, Uri uri) {
        // Only the given URI is notified; a subclass can override this to also notify the URIs of
        // related tables.
        getContentResolver().notifyChange(uri, null);
    }

    @Override
    public String getType(Uri uri) {
        // Three path segments mean a directory and four mean an item; the MIME subtype is the
        // table name, e.g. vnd.android.cursor.item/events.
        return (uri.getPathSegments().size() < 4 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + getPrimaryTableName();
    }
}
