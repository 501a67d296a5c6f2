/*
 * Loads the participants of one message group, given by the MessageGroup.Identifier passed in
 * through Factory, and exposes them as a StateFlow. Loading starts once, at construction. Until it
 * finishes, participants holds an empty list.
 */
package com.zenmebex.android.features.messages.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenmebex.android.Application
import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.features.messages.repo.Repo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ParticipantsViewModel(
    application: Application,
    private val messageGroupIdentifier: MessageGroup.Identifier,
    private val repo: Repo,
) :
    MessageFeatureViewModel(application, repo) {

    private val _participants = MutableStateFlow<List<MessageParticipant>>(emptyList())
    val participants: StateFlow<List<MessageParticipant>> = _participants.asStateFlow()

    init {
        loadParticipants()
    }

    private fun loadParticipants() {
        viewModelScope.launch {
            val participants = messageGroupIdentifier.participants(repo)
            // find returns only the first participant for which isAuthor is true. If there is
            // none, no participant is flagged.
            val author = participants.find { isAuthor(it) }
            // Changes the participant object in place before the list is published, so the first
            // value collectors receive already carries the flag.
            author?.isCurrentUser = true
            _participants.value = participants
        }
    }

    class Factory(
        private val application: Application,
        private val gathering: Gathering,
        private val messageGroupIdentifier: MessageGroup.Identifier,
        private val repo: Repo,

        ) :
        ViewModelProvider.Factory {

        /**
         * Returns a ParticipantsViewModel whatever modelClass is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ParticipantsViewModel(
                application,
                messageGroupIdentifier,
                repo,
            ) as T
        }
    }
}
