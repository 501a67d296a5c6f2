/*
 * Models a conversation as its last message, participants and unread count, and classifies it as
 * private or with an organizer from the participant ids. Identifier finds a group either by its
 * own id or by its participants' ids, and loads that group's participants and messages from a
 * Repo. The type property and toString together give the "type" and "identifier" strings that
 * fromBundle reads back.
 */
package com.zenmebex.android.features.messages.model

import android.os.Bundle
import com.zenmebex.android.features.messages.repo.Repo

data class MessageGroup(
    val id: String,
    val lastMessage: Message?,
    val participants: List<MessageParticipant>,
    val unreadCount: Int = 0
) {
    /**
     * Computed again on each access from participants, and not part of the data class equality.
     */
    val conversation: Conversation get() = conversationType(participants)

    companion object {
        // A participant whose id contains "gathering" marks a conversation with the organizer.
        fun conversationType(participants: List<MessageParticipant>): Conversation {
            return if (participants.any { it.id.contains("gathering") }) {
                Conversation.ORGANIZER
            } else {
                Conversation.PRIVATE
            }
        }
    }

    enum class Conversation {
        PRIVATE,
        ORGANIZER
    }

    sealed class Identifier {

        abstract suspend fun participants(repo: Repo): List<MessageParticipant>
        abstract suspend fun messages(repo: Repo): List<Message>

        /**
         * These strings are the only type values fromBundle accepts.
         */
        val type get() = when (this) {
            is Id -> "id"
            is ParticipantIds -> "participant_ids"
        }

        data class Id(val id: String) : Identifier() {
            override fun toString() = id
            override suspend fun participants(repo: Repo) = repo.messageGroupParticipants.all(id)
            override suspend fun messages(repo: Repo) = repo.messages.all(id)
        }

        data class ParticipantIds(val typeIds: List<String>) : Identifier() {
            override suspend fun participants(repo: Repo) = repo.messageParticipants.all(typeIds)
            override suspend fun messages(repo: Repo): List<Message> {
                // When find returns null for these participants, an empty list is returned rather
                // than an error.
                return repo.messageGroups.find(typeIds)?.let { repo.messages.all(it.id) } ?: listOf()
            }
            /**
             * fromBundle splits on commas to restore the list, so ["a","b"] becomes "a,b" and then
             * ["a","b"] again.
             */
            override fun toString() = typeIds.joinToString(",")
        }

        companion object {
            fun fromBundle(bundle: Bundle): Identifier {
                // Both bundle keys are required, and a missing one throws
                // IllegalArgumentException.
                val type = bundle.getString("type") ?: throw IllegalArgumentException("Missing message group identifier type")
                val value = bundle.getString("identifier") ?: throw IllegalArgumentException("Missing message group identifier")

                return when (type) {
                    "id" -> Id(value)
                    "participant_ids" -> ParticipantIds(value.split(","))
                    else -> throw IllegalArgumentException("Unknown message group identifier type: $type")
                }
            }
        }
    }
}
