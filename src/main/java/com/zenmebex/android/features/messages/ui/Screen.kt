/*
 * Defines the messages destinations and the route strings the NavHost matches. The objects pass a
 * fixed route to the constructor. The data classes leave it null and override route, giving a
 * placeholder pattern when built without an argument and a concrete route when given one.
 */
package com.zenmebex.android.features.messages.ui

import com.zenmebex.android.features.messages.model.MessageGroup

sealed class Screen(private val _route: String? = null) {

    /**
     * This throws if a subclass neither passes a route nor overrides this property.
     */
    open val route get() = _route!!

    object MessageGroups : Screen("MESSAGE_GROUPS")

    data class Message(
        val messageId: String = "{messageId}"
    ) : Screen() {
        /**
         * Computed once at construction, so Message("abc").route is "MESSAGE/abc".
         */
        override val route: String = "MESSAGE/$messageId"
    }

    data class Messages(
        val identifier: MessageGroup.Identifier? = null
    ) : Screen() {
        /**
         * The identifier is written with its string form in the path, and its type goes in the
         * query.
         */
        override val route: String
            get() = if (identifier == null) {
                "MESSAGES/{identifier}?type={type}"
            } else {
                "MESSAGES/$identifier?type=${identifier.type}"
            }
    }

    data class Participants(
        val identifier: MessageGroup.Identifier? = null
    ) : Screen() {
        override val route: String
            get() = if (identifier == null) {
                "PARTICIPANTS/{identifier}?type={type}"
            } else {
                "PARTICIPANTS/$identifier?type=${identifier.type}"
            }
    }

    data class EditParticipants(
        val identifier: MessageGroup.Identifier? = null
    ) : Screen() {
        override val route: String
            get() = if (identifier == null) {
                "EDIT_PARTICIPANTS/{identifier}?type={type}"
            } else {
                "EDIT_PARTICIPANTS/$identifier?type=${identifier.type}"
            }
    }

    object NewMessageGroup : Screen("NEW_MESSAGE_GROUP")
}
