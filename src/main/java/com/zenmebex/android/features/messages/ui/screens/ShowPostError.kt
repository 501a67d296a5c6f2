/*
 * Turns a failed post into a snackbar whose text is the caller's string for the error's type. It
 * then clears the sending flag so the send button works again.
 */
package com.zenmebex.android.features.messages.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.zenmebex.android.features.messages.service.MessageGroupsService
import com.zenmebex.android.features.messages.service.MessageGroupsService.ErrorType

/**
 * Shows the message of a failed post, then lets the user send again.
 */
suspend fun showPostError(
    error: MessageGroupsService.PostMessageResponse.Error,
    tooLongMessage: String,
    networkMessage: String,
    unknownMessage: String,
    snackbarHostState: SnackbarHostState,
    sending: MutableState<Boolean>,
) {
    // showSnackbar suspends until the snackbar is dismissed or times out, so sending stays true
    // while it shows.
    snackbarHostState.showSnackbar(
        when (error.errorType) {
            ErrorType.TOO_LONG -> tooLongMessage
            ErrorType.NETWORK -> networkMessage
            ErrorType.UNKNOWN -> unknownMessage
        }
    )
    sending.value = false
}
