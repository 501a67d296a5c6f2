/*
 * Converts a message record from the server into either a domain Message or a ContentValues row
 * for the message content provider. Record reads snake_case keys under both Gson and
 * kotlinx.serialization. Its toContentValues formats the sent time in the device zone or the
 * gathering's zone, and getContentUri picks the provider URI from the gathering id.
 */
package com.zenmebex.android.data.mappings

import android.content.ContentValues
import android.content.res.Resources
import android.net.Uri

import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.data.providers.MessageProvider
import com.zenmebex.android.features.messages.model.Message
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.util.TimeFormats
import com.google.gson.annotations.SerializedName

import java.time.Instant
import java.util.TimeZone

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class MessageMapping : SimpleMapping(MessageMapping.Record::class.java) {

  /**
   * In toMessage, kind and id are joined into the participant id, so kind "user" with id 5 becomes
   * "user-5".
   */
  @Serializable
  data class MessageAuthor(
    val id: Long,
    val kind: String,
    val name: String,
    @SerializedName("is_current_user") @SerialName("is_current_user") val isCurrentUser: Boolean,
    @SerializedName("photo_url") @SerialName("photo_url") val photoUrl: String?
  )

  @Serializable
  data class Record(
    val id: Long,

    @SerializedName("message_group_id") @SerialName("message_group_id")
    var messageGroupId: Long?,

    val author: MessageAuthor,

    val body: String?,

    val subject: String,

    @SerializedName("sent_at") @SerialName("sent_at")
    val sentAt: String,

    @SerializedName("content_type") @SerialName("content_type")
    val contentType: String?,

    @SerializedName("panel_displayable") @SerialName("panel_displayable")
    val panelDisplayable: Boolean
  ) : IJsonRecord {

    /**
     * A null body becomes empty content and a null content type becomes text/plain. A null group
     * id becomes the string "null".
     */
    fun toMessage() = Message(
      id = id.toString(),
      body = body ?: "",
      author = MessageParticipant(
        id = "${author.kind}-${author.id}",
        name = author.name,
        avatar = author.photoUrl,
        isCurrentUser = author.isCurrentUser
      ),
      createdAt = Instant.parse(sentAt),
      contentType = contentType ?: "text/plain",
      messageGroupId = messageGroupId.toString()
    )

    override fun toContentValues(resources: Resources, gathering: Gathering): ContentValues {
      // When the device zone is used, the zone is added to every formatted time.
      val serverDateTimeFormatter = if (gathering.useDeviceTimezone()) {
        ServerDateTimeFormatter(TimeZone.getDefault()).apply {
          setIncludeZoneInTimeFormatsAlways(true)
        }
      } else {
        ServerDateTimeFormatter(gathering.getTimeZone())
      }

      // The capacity of 13 equals the number of columns put below.
      return ContentValues(13).apply {
        put("_id", id)
        put("message_group_id", messageGroupId)
        put("author_id", author.id)
        put("author_kind", author.kind)
        put("author_name", author.name)
        put("author_photo_url", author.photoUrl)
        put("author_is_current_user", author.isCurrentUser)
        put("body", body)
        put("panel_displayable", panelDisplayable)
        put("subject", subject)
        put("content_type", contentType)
        // The raw server timestamp is kept for ordering rows, while sent_at holds the localized
        // display string.
        put("sort_sent_at", sentAt)

        // The !! throws if the gathering's formats have no hourMinuteDayMonthYear entry.
        val formatResId = TimeFormats.getFormats(gathering)[TimeFormats.FormatName.hourMinuteDayMonthYear]!!
        put("sent_at", serverDateTimeFormatter.format(sentAt, resources.getString(formatResId), true))
      }
    }

    /**
     * Messages have no nested records to store separately.
     */
    override fun getAssociatedRecords(): MutableMap<Class<out IJsonRecord>, MutableList<out IJsonRecord>>? {
      return null
    }
  }

  /**
   * The URI depends only on the gathering id, so every record class maps to the same provider URI.
   */
  override fun getContentUri(recordClass: Class<out IJsonRecord>, gathering: Gathering): Uri {
    return MessageProvider.getContentUri(gathering.id)
  }
}
