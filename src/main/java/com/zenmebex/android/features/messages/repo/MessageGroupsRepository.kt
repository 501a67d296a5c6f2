/*
 * Reads the message groups of one gathering from content providers and builds MessageGroup objects
 * that carry participants, a parsed last message and an unread count. all() first loads every
 * participant row into a map keyed by group id. It then walks the group query, parses each row's
 * last_message JSON into MessageData and matches the author against that group's participants.
 * find() reuses all() to pick a group by its exact set of participant ids. The onUpdate overloads
 * register content observers and return a function that tears them down.
 */
package com.zenmebex.android.features.messages.repo

import android.content.ContentResolver

import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.data.providers.MessageGroupParticipantProvider
import com.zenmebex.android.data.providers.MessageGroupProvider
import com.zenmebex.android.features.core.repo.ResourceRepository
import com.zenmebex.android.features.messages.model.Message
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.util.CursorHelper
import com.google.gson.Gson

import java.time.Instant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageGroupsRepository(
    override val gathering: Gathering,
    override val contentResolver: ContentResolver
) : ResourceRepository<MessageGroup>() {

    /**
     * Passing true also reports changes to descendant URIs. The caller must invoke the returned
     * function to stop listening; it calls onDestroy on the observer before unregistering it.
     */
    override fun onUpdate(callback: () -> Unit): () -> Unit {
        val observer = contentObserver(callback)
        contentResolver.registerContentObserver(MessageGroupProvider.getContentUri(gathering.id), true, observer)

        return fun() {
            observer.onDestroy()
            contentResolver.unregisterContentObserver(observer)
        }
    }

    /**
     * Scoped to a single group's URI, built from item.id via toLong, which throws
     * NumberFormatException if the id is not numeric.
     */
    override fun onUpdate(item: MessageGroup, callback: () -> Unit): () -> Unit {
        val observer = contentObserver(callback)
        contentResolver.registerContentObserver(
            MessageGroupProvider.getContentUri(gathering.id, item.id.toLong()),
            true,
            observer
        )

        return fun() {
            observer.onDestroy()
            contentResolver.unregisterContentObserver(observer)
        }
    }

    /**
     * COUNT ignores NULLs, so a group with 5 message rows of which 2 have a matching ms.message_id
     * yields 3 unread. The aliases lm, ms and messages must exist in the query behind this URI.
     */
    private val projection: Array<String> = arrayOf(
        "message_groups._id",
        "message_groups.name",
        "lm.last_message AS last_message",
        "lm.last_message_sent_at AS last_message_sent_at",
        "COUNT(messages._id) - COUNT(ms.message_id) AS unread_messages_count"
    )

    suspend fun all(): List<MessageGroup> {
        return withContext(Dispatchers.IO) {
            val messageGroups: MutableList<MessageGroup> = mutableListOf()
            // Participants are fetched in one query up front, so each group row needs only a map
            // lookup instead of its own query.
            val allParticipants = preloadMessageGroupParticipants()

            contentResolver.query(
                MessageGroupProvider.getContentUri(gathering.id),
                projection,
                null,
                null,
                "last_message_sent_at DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val cursorHelper = CursorHelper(cursor)
                    val id = cursorHelper.getString("_id")
                    // A group with no participant rows gets an empty list.
                    val participants = allParticipants[id] ?: mutableListOf()
                    val lastMessageString = cursorHelper.getString("last_message")
                    // A null column leaves lastMessage null; otherwise Gson maps the JSON keys
                    // onto MessageData fields by name.
                    val lastMessageMetadata = lastMessageString?.let {
                        val gson = Gson()
                        gson.fromJson(it, MessageData::class.java)
                    }
                    val lastMessage: Message? = lastMessageMetadata?.let {
                        // Participant ids use the kind-id form, e.g. kind "user" and id 42 give
                        // "user-42", the same format preloadMessageGroupParticipants builds.
                        var author = participants.find { p -> p.id == "${it.authorKind}-${it.authorId}" }

                        // Author is no longer among the group's participants
                        if (author == null) {
                            // The fallback author uses the numeric id as its name, has no photo
                            // and is not the current user.
                            author = MessageParticipant("${it.authorKind}-${it.authorId}", it.authorId.toString(), null, false)
                        }

                        // A missing body becomes an empty string and a missing contentType becomes
                        // text/plain. sentAt must be ISO-8601 text, or Instant.parse throws
                        // DateTimeParseException.
                        Message(
                            it.id,
                            it.body ?: "",
                            author,
                            Instant.parse(it.sentAt),
                            it.contentType ?: "text/plain"
                        )
                    }

                    // id!! throws if the _id column is null.
                    val messageGroup = MessageGroup(
                        id!!,
                        lastMessage,
                        participants,
                        cursorHelper.getInt("unread_messages_count")
                    )

                    messageGroups.add(messageGroup)
                }
            }

            messageGroups
        }
    }

    suspend fun find(participantIds: List<String>): MessageGroup? {
        return withContext(Dispatchers.IO) {
            // Order is ignored: ["a","b"] matches a group with participants b and a, but not one
            // with a, b and c. The first match in all()'s newest-message-first order wins.
            all().find { messageGroup ->
                val groupParticipantIds = messageGroup.participants.map { it.id }
                groupParticipantIds.containsAll(participantIds) &&
                        messageGroup.participants.count() == participantIds.count()
            }
        }
    }

    private suspend fun preloadMessageGroupParticipants(): HashMap<String, MutableList<MessageParticipant>> {
        return withContext(Dispatchers.IO) {
            val allParticipants: HashMap<String, MutableList<MessageParticipant>> = hashMapOf()

            contentResolver.query(
                MessageGroupParticipantProvider.getContentUri(gathering.id),
                arrayOf(
                    "message_group_id",
                    "participant_id",
                    "participant_kind",
                    "name",
                    "photo_url",
                    "is_current_user",
                ),
                null,
                null,
            )?.use { cursor ->
                val cursorHelper = CursorHelper(cursor)
                while (cursor.moveToNext()) {
                    val messageGroupId = cursorHelper.getString("message_group_id")

                    // Rows are grouped by message_group_id, and a group's list is created the
                    // first time its id is seen.
                    allParticipants.computeIfAbsent(messageGroupId) { mutableListOf() }
                        .add(
                            MessageParticipant(
                                "${cursorHelper.getString("participant_kind")}-${
                                    cursorHelper.getLong("participant_id")
                                }",
                                cursorHelper.getString("name"),
                                cursorHelper.getString("photo_url"),
                                cursorHelper.getBoolean("is_current_user")
                            )
                        )
                }
            }

            allParticipants
        }
    }

    /**
     * Shape of the last_message JSON. Gson fills these fields reflectively, so their names must
     * match the JSON keys.
     */
    private data class MessageData(
        val id: String,
        val body: String?,
        val sentAt: String,
        val authorId: Long,
        val authorKind: String,
        val contentType: String?
    )
}
