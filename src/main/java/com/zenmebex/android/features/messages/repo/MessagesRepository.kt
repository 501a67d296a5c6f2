/*
 * Reads the messages of one gathering from a content provider and lets callers watch them for
 * changes. Each query method switches to the IO dispatcher and queries the gathering's message URI
 * with the shared projection. It turns the rows into Message objects through getMessages and then
 * closes the cursor. The onUpdate overloads register an observer and return a function that tears
 * it down. The column aliases produced by projection must match the names getMessages reads.
 */
package com.zenmebex.android.features.messages.repo

import android.content.ContentResolver
import android.database.Cursor
import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.data.providers.MessageProvider
import com.zenmebex.android.features.core.repo.ResourceRepository
import com.zenmebex.android.features.messages.model.Message
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.util.CursorHelper
import com.google.gson.Gson
import java.text.ParseException
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessagesRepository(
    override val gathering: Gathering,
    override val contentResolver: ContentResolver,
) : ResourceRepository<Message>() {
    /**
     * Watches every message of the gathering; passing true also reports changes to descendant
     * URIs. The returned lambda destroys the observer before unregistering it, and it must be
     * called to stop callbacks.
     */
    override fun onUpdate(callback: () -> Unit): () -> Unit {
        val contentObserver = contentObserver(callback)
        contentResolver.registerContentObserver(MessageProvider.getContentUri(gathering.id), true, contentObserver)

        return {
            contentObserver.onDestroy()
            contentResolver.unregisterContentObserver(contentObserver)
        }
    }

    /**
     * Scopes the observer to one message's URI; item.id.toLong() throws NumberFormatException if
     * the id is not numeric.
     */
    override fun onUpdate(item: Message, callback: () -> Unit): () -> Unit {
        val contentObserver = contentObserver(callback)
        contentResolver.registerContentObserver(
            MessageProvider.getContentUri(gathering.id, item.id.toLong()), true, contentObserver
        )

        return {
            contentObserver.onDestroy()
            contentResolver.unregisterContentObserver(contentObserver)
        }
    }

    /**
     * query returns a nullable cursor, so the !! throws if the provider yields none; rows come
     * back oldest first by sort_sent_at.
     */
    suspend fun all(): List<Message> {
        return withContext(Dispatchers.IO) {
            val resultCursor =
                contentResolver.query(
                    MessageProvider.getContentUri(gathering.id),
                    projection,
                    null,
                    null,
                    "messages.sort_sent_at ASC",
                )!!
            val messages = getMessages(resultCursor)
            resultCursor.close()
            messages
        }
    }

    /**
     * The group id is bound as a selection argument rather than spliced into the SQL.
     */
    suspend fun all(messageGroupId: String): List<Message> {
        return withContext(Dispatchers.IO) {
            val resultCursor =
                contentResolver.query(
                    MessageProvider.getContentUri(gathering.id),
                    projection,
                    "messages.message_group_id = ?",
                    arrayOf(messageGroupId),
                    "messages.sort_sent_at ASC",
                )!!
            val messages = getMessages(resultCursor)
            resultCursor.close()
            messages
        }
    }

    /**
     * Returns null when no row has this _id; the sort order matters only if several rows match.
     */
    suspend fun find(messageId: String): Message? {
        return withContext(Dispatchers.IO) {
            val resultCursor =
                contentResolver.query(
                    MessageProvider.getContentUri(gathering.id),
                    projection,
                    "messages._id = ?",
                    arrayOf(messageId),
                    "messages.sort_sent_at ASC",
                )!!
            val messages = getMessages(resultCursor)
            resultCursor.close()
            messages.firstOrNull()
        }
    }

    /**
     * The author column is built as a JSON object so getMessages can parse it with Gson into a
     * MessageParticipant; id joins author_kind and author_id, e.g. "user" and 42 give "user-42".
     * (MessageMapping and the participants write ids the same way.)
     */
    val projection =
        arrayOf(
            "messages._id",
            """
        json_object(
          'id', messages.author_kind || '-' || messages.author_id,
          'name', messages.author_name,
          'avatar', messages.author_photo_url,
          'isCurrentUser', CASE WHEN messages.author_is_current_user = 1 THEN 'true' ELSE 'false' END
        ) AS author
      """,
            "messages.body",
            "messages.content_type",
            "messages.sort_sent_at",
            "CASE WHEN message_states.message_id IS NOT NULL THEN 1 END AS viewed",
            "messages.message_group_id",
        )

    /**
     * Starts from the cursor's current position, so a fresh cursor is read from its first row; an
     * empty cursor gives an empty list.
     */
    internal fun getMessages(cursor: Cursor): List<Message> {
        val messages = mutableListOf<Message>()
        val cursorHelper = CursorHelper(cursor)

        while (cursor.moveToNext()) {
            // A null author column makes the !! throw, so every row needs an author object for
            // Gson to map into MessageParticipant.
            val author =
                cursorHelper.getString("author")?.let { json ->
                    return@let Gson().fromJson(json, MessageParticipant::class.java)
                }!!
            // A missing content type is treated as plain text.
            val contentType = cursorHelper.getString("content_type") ?: "text/plain"
            // An unparsable timestamp is replaced by the current time, so the message still loads
            // while the list keeps the query's order.
            val createdAt =
                try {
                    cursorHelper.getInstant("sort_sent_at")
                } catch (e: ParseException) {
                    e.printStackTrace()
                    Instant.now()
                }
            val id = cursorHelper.getLong("_id")
            // A null body becomes an empty string.
            val body = cursorHelper.getString("body") ?: ""

            // The numeric ids become strings, e.g. _id 15 gives "15", and message_group_id 7 gives
            // "7".
            messages.add(
                Message(
                    id.toString(),
                    body,
                    author,
                    createdAt,
                    contentType,
                    viewed = cursorHelper.getBoolean("viewed"),
                    messageGroupId = cursorHelper.getLong("message_group_id").toString(),
                ),
            )
        }

        return messages
    }
}
