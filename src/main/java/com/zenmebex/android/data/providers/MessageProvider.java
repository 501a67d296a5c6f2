/*
 * Serves the messages table of each gathering's database through AbstractProvider. Every query is
 * joined with message_states so that read state comes back with each message, and inserts replace
 * rows that have the same key.
 */
package com.zenmebex.android.data.providers;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;

import com.zenmebex.android.data.QueryExecution;

/**
 * Provider for messages; queries join their read state (message_states) for the "viewed" column.
 */
public class MessageProvider extends AbstractProvider {

    public static String AUTHORITY = "com.zenmebex.android.MessageProvider";
    public static UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/messages", 1);
        // An item URI narrows the query to messages._id, which stays unambiguous despite the join.
        URI_MATCHER.addURI(AUTHORITY, "gatherings/#/messages/#", 2);
    }

    public static Uri getContentUri(long gatheringId) {
        return Uri.parse("content://" + AUTHORITY + "/gatherings/" + gatheringId + "/messages");
    }

    public static Uri getContentUri(long gatheringId, long id) {
        // Appends the message's row id to the gathering's messages URI.
        return ContentUris.withAppendedId(getContentUri(gatheringId), id);
    }

    @Override
    UriMatcher getUriMatcher() {
        return URI_MATCHER;
    }

    @Override
    String getPrimaryTableName() {
        return "messages";
    }

    @Override
    boolean insertOrReplace() {
        return true;
    }

    @Override
    void prepareQuery(QueryExecution query) {
        super.prepareQuery(query);
        // Only states with a read_at join, so a message without one still appears once, with null
        // message_states columns. A message with several such states appears once per state.
        query.appendLeftOuterJoin("message_states", "message_states.message_id = messages._id AND message_states.read_at IS NOT NULL");
    }
}
