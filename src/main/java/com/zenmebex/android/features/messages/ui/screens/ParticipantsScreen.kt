/*
 * Shows who is in a message group. ParticipantsScreen reads the participant list from a view
 * model, works out whether more people may be added, and passes plain values to Participants.
 * Participants draws a top bar, a heading with the count, the list and an optional add button.
 * ParticipantsList labels the author's row using the isAuthor callback. The preview drives the
 * stateless Participants with sample data, so it can render without a view model.
 */
package com.zenmebex.android.features.messages.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.zenmebex.android.R
import com.zenmebex.android.data.configuration.MessagesFeature
import com.zenmebex.android.features.core.ui.application
import com.zenmebex.android.features.core.ui.components.feature
import com.zenmebex.android.features.core.ui.gathering
import com.zenmebex.android.features.core.ui.themes.PreviewTheme
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.features.messages.ui.Screen
import com.zenmebex.android.features.messages.ui.components.ParticipantListItem
import com.zenmebex.android.features.messages.ui.LocalMessagesNavigation
import com.zenmebex.android.features.messages.ui.messagesRepo
import com.zenmebex.android.features.messages.ui.themes.topAppBarColors
import com.zenmebex.android.features.messages.viewmodel.ParticipantsViewModel

/**
 * Floating add button that calls onAddParticipant when tapped; Participants shows it only when
 * adding is allowed.
 */
@Composable
internal fun AddMessageParticipant(onAddParticipant: () -> Unit) {
    FloatingActionButton(
        onClick = onAddParticipant,
        content = {
            Icon(imageVector = Icons.Default.Add, contentDescription = "Add")
        },
    )
}

@Composable
internal fun ParticipantsList(
    participants: List<MessageParticipant>,
    isAuthor: (MessageParticipant) -> Boolean,
) {
    LazyColumn {
        // With a null key, Compose keys rows by position, so reordering or removing participants
        // reuses row state by index, not by participant.
        items(participants.size, key = null) { index ->
            val participant = participants[index]
            ParticipantListItem(
                participant = participant,
                trailingContent = {
                    if (isAuthor(participant)) {
                        // Only rows for which isAuthor returns true get this label; every other
                        // row's trailing slot is left empty.
                        Text(
                            text = stringResource(id = R.string.you),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                },
            )
        }
    }
}

@Preview
@Composable
internal fun ParticipantsPreview() {
    PreviewTheme {
        // slice(0..4) takes five entries and throws if the sample list has fewer than five.
        val participants = previewMessageParticipants.slice(0..4)
        // The first sample participant counts as the author, so only the top row shows the label.
        Participants(
            participants = participants,
            title = feature().label,
            onAddParticipant = {},
            isAuthor = { it == participants.first() },
            canAddParticipants = true,
        )
    }
}

/**
 * Stateless layout that draws only what it is given. Both the title and the back arrow call
 * navigate(null), so the nullable Screen parameter covers going back as well as opening a screen.
 */
@Composable
internal fun Participants(
    title: String,
    participants: List<MessageParticipant>,
    onAddParticipant: () -> Unit = {},
    isAuthor: (MessageParticipant) -> Boolean,
    canAddParticipants: Boolean = true,
    navigate: (Screen?) -> Unit = LocalMessagesNavigation.current,
) {
    // navigationBarsPadding keeps the scaffold, including the floating button, clear of the system
    // navigation bar.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            TopAppBar(
                title = { Text(text = title, modifier = Modifier.clickable { navigate(null) }) },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back",
                        modifier = Modifier.clickable { navigate(null) },
                    )
                },
                colors = topAppBarColors(),
            )
        },
        floatingActionButton = {
            if (canAddParticipants) AddMessageParticipant(onAddParticipant)
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val count = participants.size
            // count is passed twice: once as the quantity that picks the plural form, and once as
            // the format argument shown in the text.
            val people = pluralStringResource(R.plurals.people_count, count, count)
            Text(
                text = people,
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            ParticipantsList(participants, isAuthor)
        }
    }
}

/**
 * The view model key includes the group identifier, so each group gets its own
 * ParticipantsViewModel inside the same ViewModelStore owner.
 */
@Composable
internal fun ParticipantsScreen(
    identifier: MessageGroup.Identifier,
    participantsViewModel: ParticipantsViewModel = viewModel(
        key = "messageGroup-$identifier",
        factory = ParticipantsViewModel.Factory(application(), gathering(), identifier, messagesRepo()),
    ),
    navigate: (Screen) -> Unit = LocalMessagesNavigation.current,
) {
    // collectAsState recomposes the screen each time the participants flow emits a new list.
    val state = participantsViewModel.participants.collectAsState()
    val gathering = gathering()
    // remember has no keys, so the limit is read from the configuration once and is not updated
    // while this composable stays in the composition. With no messages feature, recipientLimit
    // falls back to 1 and limit becomes 2. With recipientLimit 3, limit becomes 4.
    val limit = remember {
        val feature = gathering.configuration.features["messages"] as MessagesFeature?
        (feature?.recipientLimit ?: 1) + 1
    }
    // The add button needs group-creation permission and a list smaller than limit; with limit 4,
    // three participants allow adding and four hide the button. The add lambda is remembered on
    // identifier and navigate, so it stays the same object across recompositions.
    Participants(
        title = feature().label,
        participants = state.value,
        onAddParticipant = remember(identifier, navigate) { { navigate(Screen.EditParticipants(identifier)) } },
        isAuthor = participantsViewModel::isAuthor,
        canAddParticipants = participantsViewModel.canCreateMessageGroups() && state.value.size < limit,
    )
}
