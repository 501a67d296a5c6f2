/*
 * Models a chat message and derives display values from it: the content type from its MIME string,
 * authorship from the participant, and a one-line preview. The summary strips markup for HTML
 * bodies, joins lines with spaces and cuts to 40 characters.
 */
package com.zenmebex.android.features.messages.model

import androidx.core.text.HtmlCompat
import java.time.Instant

data class Message(
    val id: String,
    val body: String,
    val author: MessageParticipant,
    val createdAt: Instant,
    val contentType: String = ContentType.TEXT.value,
    val viewed: Boolean = false,
    val messageGroupId: String = "",
) {
    val groupIdentifier: MessageGroup.Identifier
        get() = MessageGroup.Identifier.Id(messageGroupId)

    val type: ContentType
        get() = ContentType.entries.firstOrNull{ it.value == this.contentType} ?: ContentType.TEXT

    val isAuthor: Boolean
        get() = author.isCurrentUser

    val summary: String
        get() {
            val text = when(type) {
                ContentType.HTML -> {
                    HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                }
                else -> body
            }
            val summary = text.lines().joinToString(" ")
            val maxLength = 40
            // A 50-character summary becomes its first 40 characters plus "...", 43 in total;
            // exactly 40 stays unchanged.
            return if (summary.length > maxLength) {
                summary.substring(0, maxLength) + "..."
            } else {
                summary
            }
        }
    enum class ContentType(val value: String) {
        TEXT("text/plain"),
        HTML("text/html")
    }
}
