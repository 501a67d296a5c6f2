/*
 * Serves the events_surveys table per gathering, addressed as a collection or a single row. After
 * any change it also notifies the events URI of the same gathering, so observers of the event list
 * see survey links change.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public final class EventSurveyProvider extends AbstractProvider {

    public static String AUTHORITY = "net.laureate.gd.waldenuniversity.EventSurveyProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 1 is the whole gathering collection, code 2 a single row addressed by its trailing
        // numeric id.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_surveys",  1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_surveys/#",  2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/events_surveys");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "events_surveys";
    }

    @Override
    void notifyChange(int match, Uri uri) {
        super.notifyChange(match, uri);
        // Runs after the base notification; the gathering id parsed from the changed URI picks
        // which events URI to notify.
        getContentResolver().notifyChange(EventProvider.getContentUri(getGatheringId(uri)), null);
    }
}
