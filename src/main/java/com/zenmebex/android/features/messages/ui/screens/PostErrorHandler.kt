/*
 * Wraps post-message error handling as a plain function value. The constructor stores a coroutine
 * scope, three message strings, the snackbar host and the sending flag. Each call launches a
 * coroutine that passes the error and all of them to showPostError.
 */
package com.zenmebex.android.features.messages.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.zenmebex.android.features.messages.service.MessageGroupsService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostErrorHandler(
    private val scope: CoroutineScope,
    private val tooLongMessage: String,
    private val networkMessage: String,
    private val unknownMessage: String,
    private val snackbarHostState: SnackbarHostState,
    private val sending: MutableState<Boolean>
) : (MessageGroupsService.PostMessageResponse.Error) -> Unit {

    override fun invoke(error: MessageGroupsService.PostMessageResponse.Error) {
        // invoke returns without waiting for the launched work.
        scope.launch {
            showPostError(
                error = error,
                tooLongMessage = tooLongMessage,
                networkMessage = networkMessage,
                unknownMessage = unknownMessage,
                snackbarHostState = snackbarHostState,
                sending = sending
            )
        }
    }
}
