package com.zenmebex.android.data.providers

import android.content.ContentValues
import android.content.UriMatcher
import android.net.Uri

import kotlin.jvm.JvmStatic

class MessageStateProvider : AbstractProvider() {
    override fun getUriMatcher(): UriMatcher = MessageStateProvider.URI_MATCHER
    override fun getPrimaryTableName() = "message_states"
    override fun insertOrReplace() = true

    /**
     * Uses the gathering's own database from the URI; returns the row id, or -1 if the insert
     * fails.
     */
    override fun insert(match: Int, uri: Uri, contentValues: ContentValues): Long {
        val database = getDatabase(getGatheringId(uri))
        return database.insert(primaryTableName, null, contentValues)
    }

    companion object {
        const val AUTHORITY = "com.example.gd.eventapp.MessageStateProvider"

        /**
         * Code 1 is the only route; other paths match NO_MATCH.
         */
        @JvmStatic val URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "gatherings/#/message_states", 1)
        }

        @JvmStatic fun getContentUri(gatheringId: Long): Uri = Uri.parse("content://$AUTHORITY/gatherings/$gatheringId/message_states")
    }
}
