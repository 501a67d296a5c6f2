/*
 * Serves the media_objects table for a gathering through collection and single-row URIs. It
 * answers true to the base provider's insertOrReplace query. SocialObjectMapping sends media
 * objects here while routing all other record classes to the social object provider.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;

public class MediaObjectProvider extends AbstractProvider {

    public static String AUTHORITY = "net.laureate.gd.waldenuniversity.MediaObjectProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/media_objects", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/media_objects/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/media_objects");
    }

    public static Uri getContentUri(long gatheringId, long objectId) {
        // E.g. gathering 4, object 10 gives the collection URI followed by "/10".
        return ContentUris.withAppendedId(getContentUri(gatheringId), objectId);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "media_objects";
    }

    @Override
    boolean insertOrReplace() {
        return true;
    }
}
