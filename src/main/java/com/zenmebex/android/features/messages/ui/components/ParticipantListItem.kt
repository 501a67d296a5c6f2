/*
 * Shows one message participant as a Material 3 list row, with the avatar on the left, the name as
 * the headline and an optional trailing slot supplied by the caller. The preview builds a sample
 * participant with a null avatar.
 */
package com.zenmebex.android.features.messages.ui.components

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.zenmebex.android.features.messages.model.MessageParticipant

@Preview
@Composable
fun ParticipantListItemPreview() {
    ParticipantListItem(
        participant = MessageParticipant(
            id = "0",
            name = "John Doe",
            avatar = null
        )
    )
}

@Composable
fun ParticipantListItem(
    participant: MessageParticipant,
    modifier: Modifier = Modifier,
    trailingContent: @Composable (() -> Unit)? = null
) {
    // Passes trailingContent through unchanged, so when the caller leaves it null the row has no
    // trailing element.
    ListItem(
        modifier = modifier,
        leadingContent = {
            ParticipantAvatar(author = participant)
        },
        headlineContent = {
            Text(
                text = participant.name
            )
        },
        trailingContent = trailingContent
    )
}
