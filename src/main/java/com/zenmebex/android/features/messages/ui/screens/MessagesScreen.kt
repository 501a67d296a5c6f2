/*
 * Works out which message group to open, builds that group's MessagesViewModel and shows it
 * through Conversation. Conversation collects the model's messages and participants as state. It
 * titles the bar with each participant for whom model.isAuthor is false, and shows the input row
 * only while model.canSendInMessageGroup allows it. A send sets the sending flag and calls
 * model.sendMessage with two handlers. The handlers are built over that flag, the input text and
 * the scroll state, so the button stays disabled while the flag is set.
 */
package com.zenmebex.android.features.messages.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zenmebex.android.R
import com.zenmebex.android.features.core.ui.application
import com.zenmebex.android.features.core.ui.gathering
import com.zenmebex.android.features.messages.model.Message
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.ui.LocalMessagesNavigation
import com.zenmebex.android.features.messages.ui.Screen
import com.zenmebex.android.features.messages.ui.components.Input
import com.zenmebex.android.features.messages.ui.components.WebViewMessageList
import com.zenmebex.android.features.messages.ui.messagesRepo
import com.zenmebex.android.features.messages.ui.themes.topAppBarColors
import com.zenmebex.android.features.messages.viewmodel.MessagesViewModel

/**
 * One conversation: its messages, and a field to write a new one. Opened with the group's
 * identifier, or with the id of one of its messages, which is then scrolled to.
 */
@Composable
fun MessagesScreen(
    messageGroupIdentifier: MessageGroup.Identifier? = null,
    messageId: String? = null,
) {
    val repo = messagesRepo()
    // Starts null, so when only messageId is given the first composition ends at the return below.
    // The lookup's result then recomposes the screen with the found message.
    val message = remember { mutableStateOf<Message?>(null) }
    if (messageId != null) {
        // Keyed on messageId, the lookup runs once per id rather than on every recomposition.
        LaunchedEffect(messageId) { message.value = repo.messages.find(messageId) }
    }
    // An explicit identifier wins over the found message's group; with neither, nothing is drawn
    // yet.
    val identifier = messageGroupIdentifier ?: message.value?.groupIdentifier ?: return
    // The key gives each group its own view model within the same owner, so group A's model is not
    // reused when group B opens.
    val model: MessagesViewModel = viewModel(
        key = "messages-$identifier",
        factory = MessagesViewModel.Factory(application(), gathering(), identifier, repo),
    )
    Conversation(model, identifier, scrollTo = message.value)
}

@Composable
internal fun Conversation(
    model: MessagesViewModel,
    identifier: MessageGroup.Identifier,
    scrollTo: Message?,
    navigate: (Screen?) -> Unit = LocalMessagesNavigation.current,
) {
    val messages = model.messages.collectAsState()
    val participants = model.participants.collectAsState()
    // Keyed on scrollTo, the target resets when a different message arrives but survives
    // recompositions for the same one.
    val scrollState = remember(scrollTo) { mutableStateOf(scrollTo) }
    val inputText = remember { mutableStateOf("") }
    val sending = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The strings are resolved here because stringResource can only be called during composition,
    // not inside the error callback.
    val onError = PostErrorHandler(
        scope,
        stringResource(R.string.message_too_long),
        stringResource(R.string.message_network_error),
        stringResource(R.string.message_unknown_error),
        snackbarHostState,
        sending,
    )
    val onSent = ResetAfterSend(scope, messages, inputText, sending, scrollState)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(participants.value.filter { !model.isAuthor(it) }.joinToString(", ") { it.name }) },
                navigationIcon = {
                    IconButton(onClick = { navigate(null) }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    IconButton(onClick = { navigate(Screen.Participants(identifier)) }) {
                        Icon(Icons.Filled.Person, contentDescription = stringResource(R.string.participants))
                    }
                },
                colors = topAppBarColors(),
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // weight(1f) gives the list all the height the input row leaves over.
            WebViewMessageList(messages, Modifier.weight(1f).fillMaxWidth(), scrollState, model::viewMessage)
            // Evaluated again on each participants update, so the row appears or disappears as
            // that list changes.
            if (model.canSendInMessageGroup(participants.value)) {
                Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Input(inputText.value, Modifier.weight(1f)) { inputText.value = it }
                    // Disabled while a send is pending or the text is blank, e.g. only spaces.
                    // Setting sending before sendMessage stops a second tap from sending twice.
                    TextButton(
                        enabled = !sending.value && inputText.value.isNotBlank(),
                        onClick = {
                            sending.value = true
                            model.sendMessage(inputText.value, onError, onSent)
                        },
                    ) { Text(stringResource(R.string.send)) }
                }
            }
        }
    }
}
