/*
 * Builds a participant picker for messages: a search field above a list of participants, where
 * tapping a row adds it to or removes it from a selection, and a Done button appears once anything
 * is selected. ParticipantsForm holds no state of its own and reports every tap, query change and
 * submission through callbacks. ParticipantsFormScreen connects those callbacks to a
 * ParticipantsFormViewModel and passes its search results, selection and query back in. For an
 * existing group, the screen preselects that group's members other than the current user. The
 * preview drives the same form with local state instead of a view model.
 */
package com.zenmebex.android.features.messages.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.zenmebex.android.features.core.ui.application
import com.zenmebex.android.features.core.ui.components.feature
import com.zenmebex.android.features.core.ui.themes.PreviewTheme
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.features.messages.repo.Repo
import com.zenmebex.android.features.messages.ui.LocalMessagesNavigation
import com.zenmebex.android.features.messages.ui.Screen
import com.zenmebex.android.features.messages.ui.components.Input
import com.zenmebex.android.features.messages.ui.components.ParticipantListItem
import com.zenmebex.android.features.messages.ui.messagesRepo
import com.zenmebex.android.features.messages.ui.themes.topAppBarColors
import com.zenmebex.android.features.messages.viewmodel.ParticipantsFormViewModel

@Preview
@Composable
fun ParticipantsFormPreview() {
    val participants = listOf(
        MessageParticipant("0", "Bill Bob", null),
        MessageParticipant("1", "Sally Sue", null)
    )
    // The selection is kept in remembered state so that reassigning it recomposes the preview with
    // the new check marks.
    var selected by remember {
        mutableStateOf(listOf(participants.first()))
    }
    PreviewTheme {
        ParticipantsForm(
            title = "Messages",
            participants = participants,
            selectedParticipants = selected,
            addParticipant = {
                selected = selected.toMutableList().apply {
                    // A new list is built and assigned rather than the old one being changed in
                    // place, so the state sees a different value and recomposes.
                    if (contains(it)) remove(it) else add(it)
                }
            }
        )
    }
}

/**
 * Holds no state: what it shows comes only from its parameters, and every interaction is passed to
 * a callback. The navigate default is read from LocalMessagesNavigation at the composition where
 * the form is called.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParticipantsForm(
    title: String,
    participants: List<MessageParticipant>,
    selectedParticipants: List<MessageParticipant> = emptyList(),
    searchQuery: String = "",
    navigate: (Screen?) -> Unit = LocalMessagesNavigation.current,
    addParticipant: (MessageParticipant) -> Unit = {},
    removeParticipant: (MessageParticipant) -> Unit = {},
    onFormSubmission: () -> Unit = {},
    onSearchQueryChanged: (String) -> Unit = {}
) {
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding(),
        topBar = {
            TopAppBar(
                title = {
                    Text(title, modifier = Modifier.clickable {
                        // The title and the back icon both call navigate with null rather than
                        // with a specific Screen, so tapping either one behaves the same.
                        navigate(null)
                    })
                },
                navigationIcon = {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back",
                        modifier = Modifier.clickable {
                            navigate(null)
                        }
                    )
                },
                colors = topAppBarColors()
            )
        },
        floatingActionButton = {
            if (selectedParticipants.isNotEmpty())
                FloatingActionButton(
                    onClick = onFormSubmission,
                    content = { Text("Done") })
        }
    ) {
        // Applying the Scaffold's inner padding keeps the search field and list from being drawn
        // under the top bar.
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxWidth()
                .padding(it)
        ) {
            // The field shows only the searchQuery passed in. Typing is reported through
            // onSearchQueryChanged, so the text changes only when the caller passes the new query
            // back.
            Input(
                searchQuery, Modifier.fillMaxWidth().padding(16.dp),
                leadingIcon = {
                    Icon(
                        Icons.Filled.Search,
                        contentDescription = ""
                    )
                },
                onChange = onSearchQueryChanged
            )
            LazyColumn {
                items(participants) { participant ->
                    Row {
                        ParticipantListItem(participant, modifier = Modifier.clickable {
                            // Membership is checked with contains, which relies on
                            // MessageParticipant equality. For example, in the preview Bill Bob
                            // starts selected, so tapping his row calls removeParticipant, while
                            // tapping Sally Sue calls addParticipant.
                            if (selectedParticipants.contains(participant))
                                removeParticipant(participant)
                            else
                                addParticipant(participant)
                        }, trailingContent = {
                            if (selectedParticipants.contains(participant))
                                Icon(
                                    Icons.Rounded.Check,
                                    contentDescription = "Selected",
                                    modifier = Modifier.background(MaterialTheme.colorScheme.primary, CircleShape),
                                    tint = MaterialTheme.colorScheme.onPrimary
                                )
                        })
                    }
                }
            }
        }
    }
}

/**
 * Gives each group its own view model instance in the store, with the key built from the
 * identifier's string form. A null identifier shares the single "message-group-form-all" instance.
 */
fun viewModelKey(identifier: MessageGroup.Identifier?): String =
    if (identifier == null) "message-group-form-all"
    else "message-group-form-$identifier"

@Composable
fun ParticipantsFormScreen(
    identifier: MessageGroup.Identifier? = null,
    repo: Repo = messagesRepo(),
    model: ParticipantsFormViewModel = viewModel(
        key = viewModelKey(identifier),
        factory = ParticipantsFormViewModel.Factory(
            application(),
            repo,
            LocalMessagesNavigation.current
        )
    )
) {
    // Preselect the group's existing members, leaving out the current user
    if (identifier != null)
        // Keyed on the identifier's string, so recompositions with the same identifier do not
        // reload the members. A different identifier cancels the previous load and starts a new
        // one.
        LaunchedEffect(identifier.toString()) {
            // This is a suspending lookup through the repo, which is why it runs inside the
            // effect's coroutine rather than directly during composition.
            val participants = identifier.participants(repo)
            model.selectParticipants(participants.filter { !it.isCurrentUser })
        }

    // Each new value emitted by the model's search results or selection recomposes the form.
    val participants by model.searchResults.collectAsState()
    val selectedParticipants by model.selectedParticipants.collectAsState()
    // The query is delegated to the model's own state, so the write in onSearchQueryChanged
    // updates the model directly and the field shows the new text on the next recomposition.
    var searchQuery by model.searchQuery
    ParticipantsForm(
        title = feature().label,
        participants = participants,
        selectedParticipants = selectedParticipants,
        searchQuery = searchQuery,
        addParticipant = { model.addParticipant(it) },
        removeParticipant = { model.removeParticipant(it) },
        onFormSubmission = { model.submitForm() },
        onSearchQueryChanged = {
            searchQuery = it
        }
    )
}
