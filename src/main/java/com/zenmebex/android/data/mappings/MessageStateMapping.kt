package com.zenmebex.android.data.mappings

import android.content.ContentValues
import android.content.res.Resources
import android.net.Uri

import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.data.providers.MessageStateProvider
import com.google.gson.annotations.SerializedName

class MessageStateMapping : SimpleMapping(MessageStateMapping.Record::class.java) {
    override fun getContentUri(recordClass: Class<out IJsonRecord>, gathering: Gathering): Uri =
        MessageStateProvider.getContentUri(gathering.id)

    /**
     * messageId is the row key; readAt and removedAt stay null until the message is read or
     * removed.
     */
    data class Record(
            @SerializedName("message_id") var messageId: Long,
            @SerializedName("read_at") val readAt: String?,
            @SerializedName("removed_at") val removedAt: String?
    ) : EntityJsonRecord() {
        override fun toContentValues(resources: Resources?, gathering: Gathering?): ContentValues {
            // Column names must match the message_states table; null timestamps are stored as SQL
            // NULL.
            return ContentValues(3).apply {
                put("message_id", messageId)
                put("read_at", readAt)
                put("removed_at", removedAt)
            }
        }
    }
}
