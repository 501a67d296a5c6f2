/*
 * Serves the social_objects table for a gathering through collection and single-row URIs and
 * answers true to the base provider's insertOrReplace query. Its Columns give two interchangeable
 * projection fragments for a liked column. One looks up an active like in the likes table, and the
 * other is a constant 0.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

public class SocialObjectProvider extends AbstractProvider {

    public static String AUTHORITY = "net.laureate.gd.waldenuniversity.SocialObjectProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/social_objects", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/social_objects/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/social_objects");
    }

    public static Uri getContentUri(long gatheringId, long objectId) {
        // Appends the object's row id to the gathering's social_objects URI.
        return ContentUris.withAppendedId(getContentUri(gatheringId), objectId);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "social_objects";
    }

    @Override
    boolean insertOrReplace() {
        return true;
    }

    public interface Columns extends BaseColumns {
        /**
         * Returns the entity_id of the first like that is not removed and matches both this row's
         * id and kind, or NULL when there is none. Matching on kind too keeps a like on one kind
         * from counting for another kind with the same id.
         */
        String LIKED = "(SELECT entity_id FROM likes WHERE likes.removed_at IS NULL AND likes.entity_id = social_objects._id AND likes.kind = social_objects.kind LIMIT 1) AS liked";
        /**
         * Used in place of LIKED when the likes lookup is not wanted; it keeps the same column
         * name so readers of the cursor work with either.
         */
        String NOT_LIKED = "0 AS liked";
    }
}
