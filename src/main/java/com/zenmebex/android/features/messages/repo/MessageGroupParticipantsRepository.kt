/*
 * Loads the participants of one message group from the gathering's message-group-participant
 * content provider on the IO dispatcher. A single query filtered by group id is read row by row
 * through CursorHelper. Each row becomes a MessageParticipant whose id joins the participant kind
 * and numeric participant id, carrying name, photo and the current-user flag.
 */
package com.zenmebex.android.features.messages.repo

import android.content.ContentResolver
import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.data.providers.MessageGroupParticipantProvider
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.util.CursorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageGroupParticipantsRepository(
    val gathering: Gathering,
    val contentResolver: ContentResolver
) {
    /**
     * Returns an empty list when the query yields no cursor or no matching rows. No sort order is
     * passed, so the list keeps whatever order the provider returns.
     */
    suspend fun all(messageGroupId: String): List<MessageParticipant> {
        return withContext(Dispatchers.IO) {
            val messageParticipants: MutableList<MessageParticipant> = mutableListOf()

            val projection = arrayOf(
                "message_group_id",
                "participant_id",
                "participant_kind",
                "name",
                "photo_url",
                "is_current_user"
            )
            // The group id is bound as a selection argument, not concatenated into the SQL text,
            // so any characters in it are passed as data.
            val selection = "message_group_id = ?"

            val messageGroupParticipantsCursor = contentResolver.query(
                MessageGroupParticipantProvider.getContentUri(gathering.id),
                projection,
                selection,
                arrayOf(messageGroupId),
                null
            )

            messageGroupParticipantsCursor?.let { cursor ->
                cursor.use {
                    val helper = CursorHelper(it)

                    while (it.moveToNext()) {
                        // Builds ids as kind-number, e.g. kind "attendee" with id 42 gives
                        // "attendee-42", the same shape MessageParticipantsRepository builds in
                        // its SQL projection.
                        val id = "${helper.getString("participant_kind")}-${helper.getLong("participant_id")}"

                        val participant = MessageParticipant(
                            id,
                            helper.getString("name"),
                            helper.getString("photo_url"),
                            helper.getBoolean("is_current_user")
                        )
                        messageParticipants.add(participant)
                    }
                }
            }

            messageParticipants
        }
    }
}
