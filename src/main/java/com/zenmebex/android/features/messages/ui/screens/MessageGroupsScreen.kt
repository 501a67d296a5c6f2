/*
 * Renders a list of message groups with pull-to-refresh, a refresh button, a side-menu trigger and
 * an optional button for starting a new group. MessageGroupsScreen takes the group list, author
 * check, reload and create permission from MessageGroupsViewModel and passes them into the
 * stateless MessageGroups. MessageGroups keeps a local refreshing flag that both the pull gesture
 * and the toolbar button raise; the reload is handed a callback that lowers it again. Each row is
 * a MessageGroupListItem whose taps navigate through the function supplied by
 * LocalMessagesNavigation, and a preview feeds fixed sample groups through the same path.
 */
package com.zenmebex.android.features.messages.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.combinedClickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Badge
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zenmebex.android.features.core.ui.application
import com.zenmebex.android.features.core.ui.components.feature
import com.zenmebex.android.features.core.ui.components.LocalSlidingMenuManager
import com.zenmebex.android.features.core.ui.themes.PreviewTheme
import com.zenmebex.android.features.messages.model.Message
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.features.messages.model.MessageParticipant
import com.zenmebex.android.features.messages.ui.Screen
import com.zenmebex.android.features.messages.ui.LocalMessagesNavigation
import com.zenmebex.android.features.messages.ui.messagesRepo
import com.zenmebex.android.features.messages.ui.components.ParticipantAvatar
import com.zenmebex.android.features.messages.ui.themes.topAppBarColors
import com.zenmebex.android.features.messages.viewmodel.MessageGroupsViewModel
import com.zenmebex.android.widget.SlidingMenuManager
import java.time.Instant

/**
 * One row per group. The author is filtered out of the headline, so participants author, Smith Doe
 * and Jane Doe give "Smith Doe, Jane Doe". If every participant is the author, the headline is
 * empty and no avatar is drawn.
 */
@Composable
fun MessageGroupListItem(
    messageGroup: MessageGroup,
    isAuthor: (MessageParticipant) -> Boolean,
    navigate: (Screen) -> Unit = LocalMessagesNavigation.current,
) {
    // A tap opens the group's messages and a long press opens its participants list. Both wrap the
    // group id in Identifier.Id.
    ListItem(
        modifier = Modifier
            .fillMaxWidth().combinedClickable(
                onClick = {
                    navigate(
                        Screen.Messages(MessageGroup.Identifier.Id(messageGroup.id)),
                    )
                },
                onLongClick = {
                    navigate(Screen.Participants(MessageGroup.Identifier.Id(messageGroup.id)))
                },
            ),
        headlineContent = {
            Text(
                text = messageGroup.participants
                    .filter { !isAuthor(it) }
                    .joinToString(", ") { it.name },
            )
        },
        supportingContent = {
            if (messageGroup.lastMessage != null) {
                // Only drawn when the group has a last message. A group with none gets no
                // supporting line.
                Text(
                    text = messageGroup.lastMessage.summary,
                    fontSize = 10.sp,
                    fontWeight = when (messageGroup.unreadCount) {
                        // Only an unread count of exactly 0 gives normal weight. Every other value
                        // is bold, while the badge below appears only for counts above 0.
                        0 -> FontWeight.Normal
                        else -> FontWeight.SemiBold
                    },
                )
            }
        },
        leadingContent = {
            // Only show the avatar of the first participant that is not the author
            messageGroup.participants.filter { !isAuthor(it) }.firstOrNull()?.let {
                ParticipantAvatar(it)
            }
        },
        trailingContent = {
            if (messageGroup.unreadCount > 0) {
                Badge {
                    Text(text = messageGroup.unreadCount.toString())
                }
            }
        },
    )
}

@Composable
fun AddMessageGroupFAB(navigate: (Screen) -> Unit = LocalMessagesNavigation.current) {
    // Keyed on navigate, so the click lambda is rebuilt only when the navigation function changes
    // and the button gets the same onClick across recompositions.
    val onClick = remember(navigate) {
        {
            navigate(Screen.NewMessageGroup)
        }
    }
    FloatingActionButton(onClick = onClick) {
        Icon(Icons.Filled.Edit, "Add Message")
    }
}


/**
 * onRefresh is given a completion callback and must call it once loading ends. Until it does, the
 * spinner stays up and the refresh button stays disabled.
 */
@Composable
fun MessageGroups(
    title: String,
    messageGroups: List<MessageGroup>,
    isAuthor: (MessageParticipant) -> Boolean,
    onRefresh: ((() -> Unit) -> Unit) = {},
    onMenuClick: () -> Unit = {},
    canCreateMessageGroups: Boolean = true,
) {
    // Plain remember, so the flag lives only as long as this composition.
    var refreshing by remember {
        mutableStateOf(false)
    }
    // Keyed on the flag. Setting it to true launches onRefresh, and the callback setting it back
    // to false restarts the effect, which then does nothing. If onRefresh calls the callback at
    // once, refreshing ends in the same pass.
    LaunchedEffect(refreshing) {
        if (refreshing) {
            onRefresh {
                refreshing = false
            }
        }
    }
    // The title text and the menu icon both call onMenuClick, so either one opens the menu.
    Scaffold(topBar = {
        TopAppBar(title = {
            Text(title, Modifier.clickable { onMenuClick() })
        }, navigationIcon = {
            Icon(Icons.Filled.Menu, contentDescription = "Menu", modifier = Modifier.clickable { onMenuClick() })
        }, actions = {
            IconButton(
                onClick = {
                    refreshing = true
                },
                enabled = !refreshing,
                colors = IconButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.primaryContainer,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = Color.Transparent
                )
            ) {
                // The explicit tint overrides the button's content colors, so the icon shows white
                // while refreshing even though the disabled content color is transparent.
                Icon(
                    imageVector = Icons.Filled.Refresh,
                    tint = if (refreshing) Color.White else Color.LightGray,
                    contentDescription = ""
                )
            }
        }, colors = topAppBarColors())
    }, floatingActionButton = {
        if (canCreateMessageGroups) {
            // Takes its navigation from LocalMessagesNavigation, because no navigate function is
            // passed here.
            AddMessageGroupFAB()
        }
    }, containerColor = MaterialTheme.colorScheme.surface, content = { innerPadding ->
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = { refreshing = true },
            modifier = Modifier.padding(innerPadding)
        ) {
            // The pull gesture and the toolbar button both only set refreshing to true, so they
            // share the single reload path in the LaunchedEffect above.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(messageGroups) { messageGroup ->
                    MessageGroupListItem(messageGroup, isAuthor)
                }
            }
        }
    })
}


@Preview(showBackground = true)
@Composable
fun MessageGroupsPreview() {
    // The trailing true is passed only for the author. The isAuthor lambda at the end matches by
    // equality with this instance, so the author is left out of every headline and avatar.
    val author = MessageParticipant("0", "John Doe", null, true)
    val participant = MessageParticipant("1", "Smith Doe", null)
    val participant2 = MessageParticipant("2", "Jane Doe", null)
    PreviewTheme {
        MessageGroups(
            "Messages",
            buildList {
                add(
                    MessageGroup(
                        "1",
                        Message("0", "Hello", author, Instant.now(), "type/text"),
                        mutableListOf(author, participant),
                        2
                    )
                )
                // No last message and no unread count given, so this row shows no supporting text.
                // Its headline is "Smith Doe, Jane Doe".
                add(
                    MessageGroup(
                        "2",
                        null,
                        mutableListOf(participant, participant2),
                    )
                )
                // Unread count 4 gives a bold summary and a badge reading 4. The headline is "Jane
                // Doe" because the author is filtered out.
                add(
                    MessageGroup(
                        "3",
                        Message(
                            "1",
                            "I am a very \n long message that so so long long long long long message",
                            participant,
                            Instant.now(), "text", true
                        ),
                        mutableListOf(author, participant2),
                        4
                    )
                )
                add(
                    MessageGroup(
                        "4",
                        Message(
                            "1",
                            "<div>I am a very</div> \n long message that so so long long long long long message",
                            participant,
                            Instant.now(), "text/html",
                        ),
                        mutableListOf(author, participant, participant2),
                        1
                    )
                )
            }, {it == author })
    }
}

/**
 * The key "messageGroups" makes viewModel return the same MessageGroupsViewModel each time within
 * its owner, rather than building a new one through the factory.
 */
@Composable
fun MessageGroupsScreen(
    model: MessageGroupsViewModel = viewModel(
        key = "messageGroups",
        factory = MessageGroupsViewModel.Factory(
            application(),
            messagesRepo(),
        ),
    ),
    manager: SlidingMenuManager = LocalSlidingMenuManager.current
) {
    // Arguments are positional: isAuthor, then onRefresh (reload receives the completion
    // callback), onMenuClick and the create flag. feature().label!! throws if the label is null,
    // and collectAsState makes the list recompose whenever the model's flow emits.
    MessageGroups(feature().label!!, model.messageGroups.collectAsState().value, {
        model.isAuthor(it)
    }, {
        model.reload(it)
    }, {
        manager.show()
    }, model.canCreateMessageGroups())
}
