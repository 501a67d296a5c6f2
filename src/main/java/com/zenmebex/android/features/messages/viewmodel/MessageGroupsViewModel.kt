/*
 * Exposes the message groups list to the UI as a read-only StateFlow. It reloads the list from the
 * repo on construction and whenever the repo's messages or message groups report an update. Each
 * reload launches in viewModelScope and replaces the whole list. The values returned by the
 * onUpdate registrations are invoked when the view model is cleared. Factory builds the view model
 * from an application and a repo.
 */
package com.zenmebex.android.features.messages.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zenmebex.android.Application
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.repo.Repo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MessageGroupsViewModel(application: Application, private val repo: Repo) : MessageFeatureViewModel(application, repo) {
    private val cleanup = listOf(
        repo.messages.onUpdate {
            loadMessageGroups()
        },
        repo.messageGroups.onUpdate {
            loadMessageGroups()
        }
    )

    private val _messageGroups: MutableStateFlow<List<MessageGroup>> = MutableStateFlow(emptyList())
    val messageGroups: StateFlow<List<MessageGroup>> = _messageGroups.asStateFlow()

    init {
        loadMessageGroups()
    }

    override fun onCleared() {
        super.onCleared()
        cleanup.forEach { f -> f() }
    }

    fun loadMessageGroups() {
        viewModelScope.launch {
            _messageGroups.value = repo.messageGroups.all()
        }
    }

    class Factory(private val application: Application, private val repo: Repo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class other than MessageGroupsViewModel or one of its supertypes
            // throws.
            if (modelClass.isAssignableFrom(MessageGroupsViewModel::class.java)) {
                return MessageGroupsViewModel(application, repo) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
