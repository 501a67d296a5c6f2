/*
 * Serves the message_groups_participants table for a gathering through collection and single-row
 * URIs, and names its columns in the nested Columns interface. It answers true to the base
 * provider's insertOrReplace query.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

public class MessageGroupParticipantProvider extends AbstractProvider {

    public static String AUTHORITY = "net.laureate.gd.waldenuniversity.MessageGroupParticipantProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/message_groups_participants", 1);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/message_groups_participants/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/message_groups_participants");
    }

    public static Uri getContentUri(long gatheringId, long participantId) {
        // Appends the participant row id to the gathering's collection URI.
        return ContentUris.withAppendedId(getContentUri(gatheringId), participantId);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "message_groups_participants";
    }

    @Override
    public boolean insertOrReplace() {
        return true;
    }

    /**
     * Column names for callers building projections or selections; _id and _count come from
     * BaseColumns.
     */
    public interface Columns extends BaseColumns {
        String MESSAGE_GROUP_ID = "message_group_id";
        String PARTICIPANT_ID = "participant_id";
        String PARTICIPANT_KIND = "participant_kind";
        String NAME = "name";
        String PHOTO_URL = "photo_url";
        String POSITION = "position";
        /**
         * Name of the column that flags the signed-in user's own participant row.
         */
        String IS_CURRENT_USER = "is_current_user";
    }
}
