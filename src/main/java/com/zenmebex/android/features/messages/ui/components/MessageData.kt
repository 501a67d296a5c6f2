/*
 * Holds one chat message as plain strings and flags, serializable with kotlinx.serialization,
 * where only authorAvatar may be null.
 */
package com.zenmebex.android.features.messages.ui.components

import kotlinx.serialization.Serializable

@Serializable
data class MessageData(
    val id: String,
    val body: String,
    val authorName: String,
    val authorAvatar: String?,
    val timestamp: String,
    val isCurrentUser: Boolean,
    val viewed: Boolean,
    val contentType: String,
)
