/*
 * Names six message destinations; the enum holds no routes or arguments itself.
 */
package com.zenmebex.android.features.messages.ui

enum class MessageScreen {
    MESSAGE_GROUPS,
    NEW_MESSAGE_GROUP,
    MESSAGES,
    MESSAGE,
    PARTICIPANTS,
    EDIT_PARTICIPANTS,
}
