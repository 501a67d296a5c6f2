/*
 * Holds two text labels decoded by kotlinx.serialization from the snake_case keys new_message and
 * unread_messages. Neither field has a default, so decoding fails if either key is missing.
 */
package com.zenmebex.android.features.messages.ui.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebAppLocale(
    @SerialName("new_message") val newMessage: String,
    @SerialName("unread_messages") val unreadMessages: String
)
