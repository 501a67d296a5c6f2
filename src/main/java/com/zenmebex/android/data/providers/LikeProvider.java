/*
 * Serves the likes table for a gathering, by collection or single-row URI. Inserts are only
 * allowed on the collection URI and use SQLite replace, so a like row with an existing key
 * overwrites the old one instead of failing. Deletes pass their selection through the base
 * provider's addDirtyAtCondition before the normal delete runs.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.net.Uri;

public class LikeProvider extends AbstractProvider {

    public static String AUTHORITY = "net.laureate.gd.waldenuniversity.LikeProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/likes", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/likes/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/likes");
    }

    public static Uri getContentUri(long gatheringId, long likeId) {
        // For gathering 3 and like 9 this yields the collection URI with "/9" appended.
        return ContentUris.withAppendedId(getContentUri(gatheringId), likeId);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "likes";
    }

    @Override
    long insert(int match, Uri uri, ContentValues values) {
        if (match == 1) {
            return getDatabase(getGatheringId(uri)).replace(getPrimaryTableName(), null, values);
        } else {
            throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The caller's selection is rewritten before the base delete, so deletes here are narrower
        // than the raw selection.
        selection = addDirtyAtCondition(selection);
        return super.delete(uri, selection, selectionArgs);
    }

}
