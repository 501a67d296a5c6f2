/*
 * Serves the members table of each gathering's database through AbstractProvider, addressed by
 * gathering id and optional member id.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;

/**
 * Provider for the gathering's members.
 */
public class MemberProvider extends AbstractProvider {

    public static String AUTHORITY = "com.zenmebex.android.MemberProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/members", 1);
        // Code 2 matches a single member by row id; queries through it return at most one row.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/members/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/members");
    }

    public static Uri getContentUri(long gatheringId, long id) {
        // Appends the member's row id to the gathering's members URI.
        return ContentUris.withAppendedId(getContentUri(gatheringId), id);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "members";
    }

    @Override
    boolean insertOrReplace() {
        // Inserting a member whose key is already stored replaces that row rather than failing.
        return true;
    }
}
