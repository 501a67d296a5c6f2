/*
 * Holds the message list and participant list for one message group as StateFlows, and reloads
 * messages whenever the repo reports an update until the model is cleared. Marking a message as
 * read writes a row through the message state content provider, schedules an upload and reloads.
 * Sending posts through the service and stores the returned group record locally. When the group
 * was addressed by participant ids, it then switches the identifier to the returned group id, so
 * later loads and posts use that id.
 */
package com.zenmebex.android.features.messages.viewmodel

import android.content.ContentValues
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import com.zenmebex.android.Application
import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.data.mappings.MessageGroupMapping
import com.zenmebex.android.data.providers.MessageStateProvider
import com.zenmebex.android.features.messages.model.Message
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.features.messages.repo.Repo
import com.zenmebex.android.features.messages.service.MessageGroupsService
import com.zenmebex.android.util.Log
import com.zenmebex.android.util.UploadManager
import com.google.gson.stream.JsonReader
import java.io.BufferedInputStream
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.decodeFromStream

class MessagesViewModel(
    application: Application,
    gathering: Gathering,
    private val messageGroupIdentifier: MessageGroup.Identifier,
    private val repo: Repo,
    messageGroupsService: MessageGroupsService = MessageGroupsService(gathering)
) : MessageFeatureViewModel(application, repo, messageGroupsService, gathering = gathering) {

    private val contentResolver = application.contentResolver

    private val _messages = MutableStateFlow<List<Message>>(emptyList())
    val messages: StateFlow<List<Message>> = _messages.asStateFlow()

    private val _participants = MutableStateFlow<List<MessageParticipant>>(emptyList())
    val participants: StateFlow<List<MessageParticipant>> = _participants.asStateFlow()

    /**
     * Starts as the constructor value and may be replaced by sendMessage, so each load and post
     * reads it at call time.
     */
    private val _messageGroupIdentifier = MutableStateFlow(messageGroupIdentifier)

    /**
     * Each entry is the function returned by onUpdate, and onCleared calls every one of them.
     */
    private val cleanup = listOf<() -> Unit>(
        repo.messages.onUpdate {
            loadMessages()
        }
    )

    class Factory(
        private val application: Application,
        private val gathering: Gathering,
        private val messageGroupIdentifier: MessageGroup.Identifier,
        private val repo: Repo,
    ) : ViewModelProvider.Factory {
        // Builds only MessagesViewModel and leaves the service argument at its default, so each
        // instance gets a new MessageGroupsService for the gathering.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MessagesViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MessagesViewModel(application, gathering, messageGroupIdentifier, repo) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Runs after the property initializers above, so the flows and the update subscription exist
     * before the first loads start.
     */
    init {
        loadMessages()
        loadParticipants()
    }

    override fun onCleared() {
        super.onCleared()
        cleanup.forEach { it() }
    }

    fun loadMessages() {
        // Each call launches its own coroutine, so overlapping calls may finish in any order, and
        // whichever finishes last sets the list.
        viewModelScope.launch {
            _messages.value = _messageGroupIdentifier.value.messages(repo)
        }
    }

    fun loadParticipants() {
        viewModelScope.launch {
            val participants = _messageGroupIdentifier.value.participants(repo)
            // Flags at most one participant, the first that isAuthor matches; the others keep the
            // flag they were loaded with.
            participants.firstOrNull { isAuthor(it) }?.isCurrentUser = true
            _participants.value = participants
        }
    }

    fun viewMessage(messageId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val now = Instant.now().toString()
            // read_at and dirty_at share one timestamp. A messageId that is not numeric makes
            // toLong throw here, before the try, so the catch below does not handle it.
            val values = ContentValues(3).apply {
                put("read_at", now)
                put("dirty_at", now)
                put("message_id", messageId.toLong())
            }
            // An exception from the insert, the scheduling or the reload is logged and dropped.
            // The upload is scheduled only if the insert returned without throwing.
            try {
                contentResolver.insert(MessageStateProvider.getContentUri(gathering.id), values)
                UploadManager.scheduleUpload(getApplication<Application>().applicationContext)
                loadMessages()
            } catch (e: Exception) {
                Log.e("Error viewing message:", e.message)
            }
        }
    }

    fun sendMessage(
        message: String,
        onSendMessageError: (MessageGroupsService.PostMessageResponse.Error) -> Unit = {},
        onSendMessageSuccess: () -> Unit = {},
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Callbacks below run on the IO dispatcher, not the main thread.
            when (val res = messageGroupsService.postMessage(
                _messageGroupIdentifier.value,
                message
            )) {
                is MessageGroupsService.PostMessageResponse.Success -> {
                    // Throws if the success response has no body.
                    val responseBody = res.response.body!!
                    val bufferedInputStream = BufferedInputStream(responseBody.byteStream())

                    // The body is read twice: once for local storage, once for the new group id
                    bufferedInputStream.mark(Int.MAX_VALUE)
                    // The mark above keeps the whole body buffered, so reset can rewind to its
                    // start. Without a message_groups dependency nothing is stored locally.
                    gathering.configuration.getResourceDependency("message_groups")
                        ?.let {
                            it.loadObject(
                                JsonReader(bufferedInputStream.reader()),
                                it.primaryRecordClass,
                                getApplication<Application>().resources,
                                getApplication<Application>().contentResolver
                            )
                        }


                    // Only a participant-ids identifier is switched; once it is an Id, later sends
                    // skip this decode.
                    if (_messageGroupIdentifier.value is MessageGroup.Identifier.ParticipantIds) {
                        bufferedInputStream.reset()
                        val record = remoteJson.decodeFromStream(MessageGroupMapping.Record.serializer(), bufferedInputStream)
                        _messageGroupIdentifier.value = MessageGroup.Identifier.Id(record.id.toString())
                    }

                    // Runs after local storage and any identifier switch, so the caller sees the
                    // new identifier.
                    onSendMessageSuccess()

                }

                is MessageGroupsService.PostMessageResponse.Error -> {
                    onSendMessageError.invoke(res)
                }
            }
        }
    }
}
