/*
 * Provider for the videos_terms table of one gathering, wired to AbstractProvider through the same
 * hooks as the track provider. It has one URI shape and a builder for it, and its notifyChange
 * also alerts observers of the gathering's video URI.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;

public class VideoTermProvider extends AbstractProvider {
    public static String AUTHORITY = "net.laureate.gd.waldenuniversity.VideoTermProvider";
    public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/videos_terms", 1);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId +
                "/videos_terms");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "videos_terms";
    }

    @Override
    void notifyChange(int uriTypeInt, Uri uri) {
        super.notifyChange(uriTypeInt, uri);

        // Observers of VideoProvider's URI for the same gathering are notified too, using the
        // gathering id that getGatheringId takes from uri.
        getContentResolver().notifyChange(VideoProvider.getContentUri(getGatheringId(uri)), null);
    }
}
