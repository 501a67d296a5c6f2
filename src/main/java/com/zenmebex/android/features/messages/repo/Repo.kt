/*
 * Bundles four repositories, each built from the same Gathering and ContentResolver given to Repo,
 * so callers reach all message data through one object.
 */
package com.zenmebex.android.features.messages.repo

import android.content.ContentResolver
import com.zenmebex.android.data.configuration.Gathering

class Repo(
    val gathering: Gathering,
    val contentResolver: ContentResolver,
) {
    val messages = MessagesRepository(gathering, contentResolver)
    val messageGroupParticipants = MessageGroupParticipantsRepository(gathering, contentResolver)
    val messageGroups = MessageGroupsRepository(gathering, contentResolver)
    val messageParticipants = MessageParticipantsRepository(gathering, contentResolver)
}
