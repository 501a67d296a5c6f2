package com.zenmebex.android.features.messages.ui.screens

import com.zenmebex.android.features.messages.model.MessageParticipant

/** Sample participants for the previews. */
internal val previewMessageParticipants = listOf(
    MessageParticipant("attendee-0", "John Doe", null, true),
    MessageParticipant("attendee-1", "Jane Doe", null),
    MessageParticipant("attendee-2", "Smith Doe", null),
    MessageParticipant("speaker-3", "Sally Sue", null),
    MessageParticipant("gathering-4", "The organizers", null),
)
