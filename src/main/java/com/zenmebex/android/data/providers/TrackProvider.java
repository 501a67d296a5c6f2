/*
 * Describes a content provider for the tracks of one gathering. It registers two URI shapes, names
 * the tracks table and its table-qualified columns, and builds the list URI for a gathering. These
 * values reach AbstractProvider through the overridden hooks below.
 */
package com.zenmebex.android.data.providers;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

public class TrackProvider extends AbstractProvider {
    public static String AUTHORITY = "net.laureate.gd.waldenuniversity.TrackProvider";
    public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 1 matches a gathering's whole track list and code 2 matches one track in it. Each #
        // matches a numeric segment, so gatherings/7/tracks/3 gives 2 and gatherings/x/tracks
        // gives NO_MATCH.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/tracks", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/tracks/#", 2);
    }

    public interface Columns extends BaseColumns {
        /**
         * Names carry the tracks. prefix so a query touching several tables can tell these columns
         * apart.
         */
        String TRACK_ID = "tracks.track_id";
        String NAME     = "tracks.name";
        String COLOR    = "tracks.color";
        String POSITION = "tracks.position";

        // Alias
        String _ID = "tracks._id";
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId +
                "/tracks");
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "tracks";
    }

    /** A track fetched again replaces the stored one. */
    @Override
    boolean insertOrReplace() {
        return true;
    }
}
