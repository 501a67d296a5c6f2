/*
 * Builds the list of everyone a message can be addressed to within a gathering. all() queries the
 * attendees flagged to receive messages, turns each row into a MessageParticipant and sorts them
 * by name, ignoring case. It then puts an entry for the gathering itself at the front. The
 * id-filtered overload reuses that full list, so both overloads share one ordering and one id
 * format.
 */
package com.zenmebex.android.features.messages.repo

import android.content.ContentResolver
import android.database.Cursor
import android.database.MergeCursor
import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.data.providers.AttendeeProvider
import com.zenmebex.android.features.messages.model.MessageParticipant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageParticipantsRepository(
    val gathering: Gathering,
    val contentResolver: ContentResolver
) {
    /**
     * Ids are composed in SQL as attendee-<row id>, e.g. row 42 becomes "attendee-42". The aliases
     * id, name and avatar_url are the names messageParticipant() looks up, so renaming one here
     * means changing it there too.
     */
    private val projection = arrayOf(
        "'attendee' || '-' || attendees._id AS id",
        "sort_name AS sort_name",
        "full_name AS name",
        "photo_url AS avatar_url",
        "'attendee' AS kind"
    )

    suspend fun all(): List<MessageParticipant> {
        return withContext(Dispatchers.IO) {
            val attendeesCursor = contentResolver.query(
                AttendeeProvider.getContentUri(gathering.id),
                projection,
                "receives_messages = 1",
                null,
                null
            )

            val cursor = MergeCursor(arrayOf(attendeesCursor))
            val results = messageParticipants(cursor)

            // The gathering itself is always offered first
            val participant = MessageParticipant(
                "gathering-${gathering.id}",
                gathering.name,
                gathering.iconUrl
            )

            // The gathering is inserted after sorting so it stays first whatever its name. Its
            // "gathering-" prefix keeps its id apart from the "attendee-" ids.
            results.add(0, participant)
            results
        }
    }

    /**
     * The result keeps the order of all(), not the order of ids. Ids with no match are dropped,
     * and a repeated id still yields one entry.
     */
    suspend fun all(ids: List<String>): List<MessageParticipant> {
        return withContext(Dispatchers.IO) {
            val idSet = ids.toSet()
            all().filter { idSet.contains(it.id) }
        }
    }

    /**
     * Reads every row, then sorts by lowercased name, so "alice" comes before "Bob", which a
     * case-sensitive sort would reverse.
     */
    private fun messageParticipants(cursor: Cursor): MutableList<MessageParticipant> {
        val participants: MutableList<MessageParticipant> = mutableListOf()

        cursor.use {
            while (cursor.moveToNext()) {
                participants.add(messageParticipant(cursor))
            }
        }

        cursor.close()
        if (participants.size > 1) {
            participants.sortBy {
                it.name.lowercase()
            }
        }
        return participants
    }

    /**
     * Column indices are looked up by alias for each row. The participant is built without a
     * current-user flag.
     */
    private fun messageParticipant(cursor: Cursor): MessageParticipant {
        val idIndex = cursor.getColumnIndex("id")
        val nameIndex = cursor.getColumnIndex("name")
        val avatarIndex = cursor.getColumnIndex("avatar_url")

        val id = cursor.getString(idIndex)
        val name = cursor.getString(nameIndex)
        val avatar = cursor.getString(avatarIndex)

        return MessageParticipant(
            id = id,
            name = name,
            avatar = avatar
        )
    }
}
