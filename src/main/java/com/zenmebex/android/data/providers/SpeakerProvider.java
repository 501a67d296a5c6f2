/*
 * Serves the speakers table of each gathering's database through AbstractProvider, with a
 * directory URI and an item URI under its own authority.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;

/**
 * Provider for the gathering's speakers.
 */
public class SpeakerProvider extends AbstractProvider {

    public static String AUTHORITY = "com.zenmebex.android.SpeakerProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/speakers", 1);
        // Both patterns need a numeric gathering id; code 2 also needs a numeric speaker id.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/speakers/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/speakers");
    }

    public static Uri getContentUri(long gatheringId, long id) {
        // Gathering 6 and speaker 11 give the directory URI followed by /11.
        return ContentUris.withAppendedId(getContentUri(gatheringId), id);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "speakers";
    }

    @Override
    boolean insertOrReplace() {
        // A speaker that is already stored is overwritten by the incoming row with the same key.
        return true;
    }
}
