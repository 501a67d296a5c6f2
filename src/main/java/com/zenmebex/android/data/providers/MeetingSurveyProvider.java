/*
 * Serves the meetings_surveys table for a gathering through collection and single-row URIs. Unlike
 * the event survey provider, it does not override notifyChange, so only the base provider's
 * notification runs on changes.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public final class MeetingSurveyProvider extends AbstractProvider {

    public static String AUTHORITY = "net.laureate.gd.waldenuniversity.MeetingSurveyProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 1 is the collection, code 2 a single row; these codes are passed to the base
        // provider as the match value.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/meetings_surveys",  1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/meetings_surveys/#",  2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/meetings_surveys");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "meetings_surveys";
    }
}
