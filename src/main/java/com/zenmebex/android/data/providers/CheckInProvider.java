/*
 * Serves the check_ins table of each gathering's database through AbstractProvider, with a
 * directory URI and an item URI. CheckInLoader observes the directory URI to reload the latest
 * check-in.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;

/**
 * Provider for check-ins at events and exhibitors; local ones carry dirty_at until uploaded.
 */
public class CheckInProvider extends AbstractProvider {

    public static String AUTHORITY = "com.zenmebex.android.CheckInProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/check_ins", 1);
        // An item URI narrows every query, update and delete to that single check-in row.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/check_ins/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/check_ins");
    }

    public static Uri getContentUri(long gatheringId, long id) {
        // Appends the check-in's row id, e.g. gathering 4 and id 2 end in /check_ins/2.
        return ContentUris.withAppendedId(getContentUri(gatheringId), id);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    /**
     * There is no insertOrReplace override here, so inserting an _id that already exists fails
     * rather than overwriting the stored check-in.
     */
    @Override
    String getPrimaryTableName() {
        return "check_ins";
    }
}
