/*
 * Serves the events_tracks table for a gathering through a single collection URI. After each
 * change it also notifies the event provider's URI for that gathering, so event-based views
 * refresh when track links change.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public class EventTrackProvider extends AbstractProvider {

    public static String AUTHORITY = "net.laureate.gd.waldenuniversity.EventTrackProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // No single-row pattern is registered, so URIs ending in an id match nothing here.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/events_tracks",  1);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/events_tracks");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "events_tracks";
    }

    @Override
    void notifyChange(int match, Uri uri) {
        super.notifyChange(match, uri);
        getContentResolver().notifyChange(EventProvider.getContentUri(getGatheringId(uri)), null);
    }
}
