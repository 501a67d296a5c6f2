package com.zenmebex.android.data.providers

import android.content.ContentUris
import android.content.UriMatcher
import android.net.Uri
import android.provider.BaseColumns

import com.zenmebex.android.data.QueryExecution

import kotlin.jvm.JvmStatic

class MessageGroupProvider : AbstractProvider() {
    interface Columns : BaseColumns {
        companion object {
            const val _ID = "message_groups._id"
            const val NAME = "message_groups.name"
            const val LAST_MESSAGE = "lm.last_message AS last_message"
            const val LAST_MESSAGE_SENT_AT = "lm.last_message_sent_at AS last_message_sent_at"
            /**
             * Unread is messages by others minus those with a read state, e.g. 5 joined messages
             * with 2 read rows gives 3.
             */
            const val UNREAD_MESSAGES_COUNT = "COUNT(messages._id) - COUNT(ms.message_id) AS unread_messages_count"
        }
    }

    companion object {
        /**
         * Must match the authority in the manifest, since the matcher and content URIs are built
         * from it.
         */
        var AUTHORITY = "com.example.gd.eventapp.MessageGroupProvider"

        @JvmStatic var URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "gatherings/#/message_groups", 1)
            addURI(AUTHORITY, "gatherings/#/message_groups/#", 2)
        }

        @JvmStatic
        fun getContentUri(gatheringId: Long): Uri = Uri.parse("content://$AUTHORITY/gatherings/$gatheringId/message_groups")

        @JvmStatic
        @Suppress("UNUSED")
        fun getContentUri(gatheringId: Long, messageGroupId: Long): Uri = ContentUris.withAppendedId(getContentUri(gatheringId), messageGroupId)
    }



    override fun getUriMatcher() = MessageGroupProvider.URI_MATCHER
    override fun getPrimaryTableName() = "message_groups"
    override fun insertOrReplace() = true

    // Joins the most recent message of each group as a JSON object.
    private fun lastMessageQuery(queryExecution: QueryExecution) {
        // Picks each group's message with the latest sort_sent_at; two messages tied at that time
        // both match and give duplicate rows.
        val query = """(
            SELECT
              m2.message_group_id,
              json_object('id', m2._id, 'body', m2.body, 'sentAt', m2.sort_sent_at, 'authorId', m2.author_id, 'authorKind', m2.author_kind, 'contentType', m2.content_type) AS last_message,
              m2.sort_sent_at AS last_message_sent_at
            FROM messages m2
            WHERE
              m2.sort_sent_at=(
                SELECT MAX(m3.sort_sent_at)
                FROM messages m3
                WHERE m3.message_group_id = m2.message_group_id
              )
        ) lm"""
        // A left join keeps groups that have no messages, with a null last_message.
        queryExecution.appendLeftOuterJoin(query, "lm.message_group_id = ${MessageGroupProvider.Columns._ID}")
    }

    private fun messagesQuery(queryExecution: QueryExecution) {
        // Only messages from other users count toward unread.
        queryExecution.appendLeftOuterJoin("messages", "messages.message_group_id = ${MessageGroupProvider.Columns._ID} AND messages.author_is_current_user = 0")
        // The read filter sits in the join condition so unread messages still join with a null
        // ms.message_id.
        queryExecution.appendLeftOuterJoin("message_states ms","ms.message_id = messages._id AND ms.read_at IS NOT NULL")
        // Grouping collapses the joined message rows so COUNT works per group; lm.last_message is
        // included because it is selected alongside the count.
        queryExecution.setGroupBy("${MessageGroupProvider.Columns._ID}, lm.last_message")
    }

    override fun prepareQuery(queryExecution: QueryExecution) {
        queryExecution.appendFrom(primaryTableName)
        // Joins run only when their column is projected, and the count joins reference lm in
        // GROUP BY, so they join it too.
        if (queryExecution.isProjecting(MessageGroupProvider.Columns.LAST_MESSAGE) ||
            queryExecution.isProjecting(MessageGroupProvider.Columns.UNREAD_MESSAGES_COUNT)) lastMessageQuery(queryExecution)
        if (queryExecution.isProjecting(MessageGroupProvider.Columns.UNREAD_MESSAGES_COUNT)) messagesQuery(queryExecution)
    }
}
