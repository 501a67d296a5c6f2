/*
 * Backs a form for choosing message recipients. It loads participants from the repo, leaving out
 * those for which isAuthor is true, and filters them by a Compose search query. It also keeps a
 * selection that is capped by a recipient limit. The searchQuery is Compose state turned into a
 * flow by snapshotFlow and combined with the participant list, so a change to either recomputes
 * searchResults. The selection methods each publish a new list, and submitForm turns that
 * selection into ids and passes a Screen.Messages destination to the navigate callback.
 */
package com.zenmebex.android.features.messages.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenmebex.android.Application
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.features.messages.repo.Repo
import com.zenmebex.android.features.messages.ui.Screen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ParticipantsFormViewModel(
    application: Application,
    private val repo: Repo,
    private val navigate: (Screen) -> Unit
) :
    MessageFeatureViewModel(application, repo) {

    private val _participants = MutableStateFlow<List<MessageParticipant>>(emptyList())
    val participants: StateFlow<List<MessageParticipant>> = _participants.asStateFlow()

    private val _selectedParticipants = MutableStateFlow<List<MessageParticipant>>(emptyList())
    val selectedParticipants: StateFlow<List<MessageParticipant>> = _selectedParticipants.asStateFlow()

    val searchQuery: MutableState<String> = mutableStateOf("")

    /**
     * For example, the query "an" over participants named "Ann" and "Bob" yields only "Ann". An
     * empty query returns the whole list.
     */
    val searchResults = combine(snapshotFlow { searchQuery.value }, participants) {query, list ->
        if(query.isEmpty()) {
            list
        } else {
            list.filter {
                it.name.contains(query, ignoreCase = true)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Starts at 1, so only one participant can be added until setRecipientLimit has run.
     */
    private val recipientLimit: MutableIntState = mutableIntStateOf(1)

    init {
        loadParticipants()
        setRecipientLimit()
    }

    private fun setRecipientLimit() {
        viewModelScope.launch {
            // Falls back to 1 when messagesFeature or its recipientLimit is null.
            recipientLimit.intValue = messagesFeature?.recipientLimit ?: 1
        }
    }

    private fun loadParticipants() {
        viewModelScope.launch {
            _participants.value = repo.messageParticipants.all().filter {
                !isAuthor(it)
            }
        }
    }

    fun submitForm() {
        viewModelScope.launch {
            val hasAuthor = selectedParticipants.value.any {
                isAuthor(it)
            }
            // Copied into a mutable list so that an author id can be inserted at the front.
            val ids = selectedParticipants.value.map {
                it.id
            }.toMutableList()

            // The current user is always the first participant of the group
            if (!hasAuthor) {
                // Requires authors to hold at least one entry. For example, with selected ids [7,
                // 9] and author id 3, the result is [3, 7, 9].
                ids.add(0, authors.value.firstOrNull()!!.id)
            }

            val identifier = MessageGroup.Identifier.ParticipantIds(ids)

            navigate(Screen.Messages(identifier))
        }
    }

    fun addParticipant(participant: MessageParticipant) {
        // A selection already at the limit ignores further adds. With the default limit of 1, a
        // second participant is dropped.
        if(_selectedParticipants.value.size >= recipientLimit.intValue) {
            return
        }
        val newList = _selectedParticipants.value.toMutableList()
        // Equality decides duplicates, so the same participant can't be added twice.
        if (!newList.contains(participant)) {
            newList.add(participant)
        } else {
            return
        }
        // Assigning a new list, rather than changing the old one, is what makes the StateFlow
        // emit.
        _selectedParticipants.value = newList
    }

    fun removeParticipant(participant: MessageParticipant) {
        val newList = _selectedParticipants.value.toMutableList()
        newList.remove(participant)
        _selectedParticipants.value = newList
    }

    /**
     * Replaces the whole selection without the limit and duplicate checks that addParticipant
     * applies.
     */
    fun selectParticipants(participants: List<MessageParticipant>) {
        _selectedParticipants.value = participants
    }

    class Factory(
        private val application: Application,
        private val repo: Repo,
        private val navigate: (Screen) -> Unit,
    ) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(ParticipantsFormViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            @Suppress("UNCHECKED_CAST")
            return ParticipantsFormViewModel(
                application,
                repo,
                navigate,
            ) as T
        }
    }
}
