/*
 * Serves the attendee_profile table of each gathering's database through AbstractProvider, with a
 * directory URI and an item URI under its own authority.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;

/**
 * Provider for the signed-in attendee's own profile in the gathering: one row.
 */
public class AttendeeProfileProvider extends AbstractProvider {

    public static String AUTHORITY = "com.zenmebex.android.AttendeeProfileProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 1 matches the whole table and code 2 one row by _id; nothing in this provider tells
        // the two codes apart.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/attendee_profile", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/attendee_profile/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/attendee_profile");
    }

    public static Uri getContentUri(long gatheringId, long id) {
        // Gathering 3 and id 9 give the directory URI followed by /9.
        return ContentUris.withAppendedId(getContentUri(gatheringId), id);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "attendee_profile";
    }

    @Override
    boolean insertOrReplace() {
        // Writing the profile again replaces the row that has the same key instead of failing.
        return true;
    }
}
