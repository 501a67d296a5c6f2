/*
 * Base view model for the messages feature: it reads the signed-in user's profile and the
 * gathering's messages configuration once at construction, then answers permission checks and
 * tracks who counts as an author. Init launches loadAuthors, which publishes the current user into
 * the authors flow when the profile has an _id. reload fetches message groups and states, writes
 * each successful response into its resource dependency on the IO dispatcher, and calls the
 * callback only after both writes finish. isAuthor reads the authors flow, so until loadAuthors
 * has run it matches only participants flagged as the current user.
 */
package com.zenmebex.android.features.messages.viewmodel

import android.content.ContentValues
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenmebex.android.Application
import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.data.configuration.MessagesFeature
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.features.messages.repo.Repo
import com.zenmebex.android.features.messages.service.MessageGroupsService
import com.zenmebex.android.features.messages.service.MessageStatesService
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The three defaulted services and the gathering all come from application.activeGathering as it
 * stands when the view model is built, so a later change of active gathering is not seen here.
 */
abstract class MessageFeatureViewModel(
    private val application: Application,
    private val repo: Repo,
    internal val messageGroupsService: MessageGroupsService = MessageGroupsService(
        application.activeGathering
    ),
    internal val messageStatesService: MessageStatesService = MessageStatesService(
        application.activeGathering
    ),
    internal val gathering: Gathering = application.activeGathering
) : AndroidViewModel(
    application
) {
    /**
     * loadAuthors sets at most one entry, the current user; the list stays empty when the profile
     * lacks _id.
     */
    private val _authors = MutableStateFlow<List<MessageParticipant>>(emptyList())
    val authors: StateFlow<List<MessageParticipant>> = _authors.asStateFlow()

    private val userProfile: ContentValues = application.userProfile()
    /**
     * Null when the configuration has no "messages" feature, so every check below treats that case
     * as messaging disabled.
     */
    val messagesFeature = application.activeGathering.configuration.features["messages"] as MessagesFeature?

    private val privateMessages = userProfile.getAsBoolean("private_messages") == true

    /**
     * This block must stay below userProfile, because property initializers and init blocks run in
     * declaration order and loadAuthors reads userProfile.
     */
    init {
        loadAuthors()
    }

    protected val app: Application
        get() = application

    // Fetches groups and states concurrently, then stores each response into its resource dependency.
    fun reload(callback: () -> Unit) {
        viewModelScope.launch {
            val messageGroupsResponse = async { messageGroupsService.getMessageGroups() }
            val messageStatesResponse = async { messageStatesService.getMessageStates() }

            // Group parsing can start as soon as its own response arrives, while the states
            // request may still be running.
            val messageGroups = messageGroupsResponse.await()
            val messageGroupsLoad = async(Dispatchers.IO) {
                when (messageGroups) {
                    is MessageGroupsService.MessageGroupsResponse.Success -> {
                        gathering.configuration.getResourceDependency("message_groups")?.also { messageGroupsDependency ->
                            messageGroupsDependency.loadChunked(
                                JsonReader(messageGroups.response.body!!.charStream()),
                                messageGroupsDependency.primaryRecordClass,
                                app.resources,
                                app.contentResolver
                            )
                        }
                    }
                    is MessageGroupsService.MessageGroupsResponse.Error -> {}
                }
            }

            val messageStates = messageStatesResponse.await()
            val messageStatesLoad = async(Dispatchers.IO) {
                when (messageStates) {
                    is MessageStatesService.MessageStatesResponse.Success -> {
                        gathering.configuration.getResourceDependency("message_states")?.also { messageStatesDependency ->
                            messageStatesDependency.loadChunked(
                                messageStates.messageStatesReader,
                                messageStatesDependency.primaryRecordClass,
                                app.resources,
                                app.contentResolver
                            )
                        }
                    }
                    is MessageStatesService.MessageStatesResponse.Error -> {}
                }
            }

            // An Error response skips its load, leaving the stored data unchanged, yet the
            // callback still runs.
            messageGroupsLoad.await()
            messageStatesLoad.await()

            callback()
        }
    }

    fun canCreateMessageGroups(): Boolean {
        return privateMessages && messagesFeature?.isAttendeeMessaging == true
    }

    fun canSendInMessageGroup(
        participants: List<MessageParticipant>
    ): Boolean {
        // When attendee messaging is allowed for this user, any conversation is sendable;
        // otherwise the user needs a profile _id and the conversation must not be PRIVATE.
        return if (privateMessages && messagesFeature?.isAttendeeMessaging == true) {
            true
        } else {
            userProfile.containsKey("_id") && MessageGroup.conversationType(participants) != MessageGroup.Conversation.PRIVATE
        }
    }

    fun isAuthor(participant: MessageParticipant): Boolean {
        // The current-user flag short-circuits the lookup, so it works even before the authors
        // list is filled.
        return participant.isCurrentUser || authors.value.any { it.id == participant.id }
    }

    private fun loadAuthors() {
        viewModelScope.launch {
            if (userProfile.containsKey("_id")) {
                // The attendee- prefix builds an id such as "attendee-42" from profile _id "42",
                // which isAuthor then compares with participant ids.
                val id = "attendee-${userProfile.getAsString("_id")}"
                val fullName = userProfile.getAsString("full_name")
                val avatarImageUrl = userProfile.getAsString("avatar_image_url")
                _authors.value = listOf(
                    MessageParticipant(
                        id,
                        fullName,
                        avatarImageUrl,
                        true
                    )
                )
            }
        }
    }
}
