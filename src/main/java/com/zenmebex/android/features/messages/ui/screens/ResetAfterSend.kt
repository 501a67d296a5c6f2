/*
 * Resets screen state as a zero-argument function value. Each call launches in the scope, points
 * scrollState at the last entry of messages if there is one, then empties inputText and sets
 * sending to false.
 */
package com.zenmebex.android.features.messages.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zenmebex.android.features.messages.model.Message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResetAfterSend(
    private val scope: CoroutineScope,
    private val messages: State<List<Message>>,
    private val inputText: MutableState<String>,
    private val sending: MutableState<Boolean>,
    private val scrollState: MutableState<Message?>
    ) : () -> Unit {

    override fun invoke() {
        scope.launch {
            val lastMessage = messages.value.lastOrNull()
            // An empty list leaves scrollState unchanged.
            if (lastMessage != null) {
                scrollState.value = lastMessage
            }
            inputText.value = ""
            sending.value = false
        }
    }
}
