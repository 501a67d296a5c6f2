/*
 * Draws a participant's avatar, either an image loaded from the avatar value or a circle of the
 * name's initials. The choice rests only on whether avatar is null.
 */
package com.zenmebex.android.features.messages.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenmebex.android.features.core.ui.components.AsyncImage
import com.zenmebex.android.features.core.ui.components.InitialsCircle
import com.zenmebex.android.features.core.ui.components.initialsCirclePainter
import com.zenmebex.android.features.messages.model.MessageParticipant

// Participant avatar with image loading and initials fallback.
// Corner radius = size * 0.2.
@Composable
fun ParticipantAvatar(
    author: MessageParticipant,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
) {
    if (author.avatar != null) {
        // While loading, the same initials are painted as the placeholder; with the default 40.dp
        // size the corners round at 8.dp.
        AsyncImage(
            model = author.avatar,
            contentDescription = author.name,
            placeholder = initialsCirclePainter(
                fullName = author.name,
            ),
            modifier = modifier
                .size(size)
                .clip(RoundedCornerShape(size * 0.2f)),
        )
    } else {
        // The caller's modifier passes unchanged here, so this function adds no clip.
        InitialsCircle(
            fullName = author.name,
            size = size,
            modifier = modifier,
        )
    }
}
