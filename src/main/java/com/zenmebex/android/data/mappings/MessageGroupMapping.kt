/*
 * Maps a message group, parsed from JSON, to content-provider rows: one row for the group, plus
 * rows for its participants and messages. The group Record passes its id down by writing it into
 * each child record in getAssociatedRecords. A participant's toContentValues needs that id already
 * set. getAssociatedRecordClasses names the child types. getContentUri sends each record class to
 * its provider, and every URI is scoped by the gathering id.
 */
package com.zenmebex.android.data.mappings

import android.content.ContentValues
import android.content.res.Resources
import android.net.Uri
import com.zenmebex.android.data.IMapping
import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.data.providers.MessageGroupParticipantProvider
import com.zenmebex.android.data.providers.MessageGroupProvider
import com.zenmebex.android.data.providers.MessageProvider
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.abs

class MessageGroupMapping : IMapping {
    @Serializable
    data class Record(
        val id: Long,
        val name: String?,
        val participants: List<MessageGroupParticipant>,
        val messages: List<MessageMapping.Record>,
    ) : IJsonRecord {
        /**
         * Changes the child records as it runs: it sets messageGroupId on every participant and
         * message, then returns them keyed by class. The keys match the classes in
         * getAssociatedRecordClasses, and an empty list yields an empty entry.
         */
        override fun getAssociatedRecords(): Map<Class<out IJsonRecord>, List<IJsonRecord>>? {
            participants.forEach { record ->
                record.messageGroupId = id
            }
            messages.forEach { record ->
                record.messageGroupId = id
            }

            return hashMapOf(
                MessageGroupParticipant::class.java to participants,
                MessageMapping.Record::class.java to messages,
            )
        }

        /**
         * Only id and name are stored on the group row; participants and messages are written as
         * separate rows under their own URIs.
         */
        override fun toContentValues(
            resources: Resources,
            gathering: Gathering,
        ) = ContentValues(2).apply {
            put("_id", id)
            put("name", name)
        }
    }

    @Serializable
    data class MessageGroupParticipant(
        val id: Long,
        var messageGroupId: Long?,
        val kind: String?,
        val name: String,
        @SerializedName("photo_url")
        @SerialName("photo_url")
        val photoUrl: String?,
        val position: Int?,
        @SerializedName("is_current_user")
        @SerialName("is_current_user")
        val isCurrentUser: Boolean,
    ) : IJsonRecord {
        /**
         * Participants have no nested records of their own.
         */
        override fun getAssociatedRecords(): Map<Class<out IJsonRecord>, List<IJsonRecord>>? = null

        override fun toContentValues(
            resources: Resources,
            gathering: Gathering,
        ) = ContentValues(8).apply {
            // An unknown or null kind falls back to UNDEFINED (ordinal 0).
            val kindEnum =
                kind?.uppercase()?.let { name -> Kind.entries.find { it.name == name } }
                    ?: Kind.UNDEFINED

            // Row id is built from kind ordinal, participant id and group id (nine digits, so that
            // the participant id's digits end where the group id's begin) concatenated as digits
            put(
                "_id",
                "${kindEnum.ordinal}$id${abs(messageGroupId!!).toString().padStart(9, '0')}".toLong(),
            )
            // The _id built above needs messageGroupId set, so getAssociatedRecords must run
            // before this, or the !! throws. abs keeps a minus sign out of the digit string, e.g.
            // ATTENDEE (2), id 15, group 7 gives 215000000007.
            put("message_group_id", messageGroupId)
            // The raw participant id is kept here because _id is the composite number, not this
            // id.
            put("participant_id", id)
            put("participant_kind", kind)
            put("name", name)
            put("photo_url", photoUrl)
            put("position", position)
            put("is_current_user", isCurrentUser)
        }

        /**
         * The ordinal of each entry becomes the leading digit of a participant's _id. Reordering
         * or inserting entries changes the ids produced for the same participant.
         */
        enum class Kind {
            UNDEFINED, GATHERING, ATTENDEE, SPEAKER, EXHIBITOR
        }
    }

    override fun getAssociatedRecordClasses(): Array<Class<out IJsonRecord>> {
        return arrayOf(
            MessageGroupParticipant::class.java,
            MessageMapping.Record::class.java
        )
    }

    /**
     * Any class other than the two child types, including Record itself, falls through to the
     * group provider.
     */
    override fun getContentUri(recordClass: Class<out IJsonRecord>, gathering: Gathering): Uri {
        return when (recordClass) {
            MessageGroupParticipant::class.java -> {
                MessageGroupParticipantProvider.getContentUri(gathering.id)
            }
            MessageMapping.Record::class.java -> {
                MessageProvider.getContentUri(gathering.id)
            }
            else -> {
                MessageGroupProvider.getContentUri(gathering.id)
            }
        }
    }

    /**
     * The top-level class that incoming JSON is parsed into; the child classes come from
     * getAssociatedRecordClasses.
     */
    override fun getRecordClass(): Class<out IJsonRecord> {
        return Record::class.java
    }
}
