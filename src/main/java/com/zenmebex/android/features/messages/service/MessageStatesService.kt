/*
 * Fetches the message_states resource on an IO-dispatched scope and returns a streaming JsonReader
 * over the response body. If the request throws an IOException or returns a non-success status, it
 * returns an Error carrying a fixed user-facing message instead.
 */
package com.zenmebex.android.features.messages.service

import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.util.Log
import com.google.gson.stream.JsonReader
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MessageStatesService(private val gathering: Gathering) {
    sealed class MessageStatesResponse {
        data class Success(val messageStatesReader: JsonReader) : MessageStatesResponse()

        data class Error(val message: String) : MessageStatesResponse()
    }
    private val endpoint = gathering.configuration.getResourceUri("message_states")

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    suspend fun getMessageStates(): MessageStatesResponse {
        return coroutineScope.async {
            val response = try {
                gathering.endpoint.get(endpoint)
            } catch (e: IOException) {
                Log.printStackTrace(e)
                null
            }

            when {
                response == null || !response.isSuccessful -> {
                    MessageStatesResponse.Error("Something went wrong, try again later")
                }
                else -> {
                    // The reader streams straight from the response body, so the body has to stay
                    // open until the caller finishes reading. The !! relies on a successful
                    // response having a body.
                    MessageStatesResponse.Success(JsonReader(response.body!!.charStream()))
                }
            }
        }.await()
    }
}
