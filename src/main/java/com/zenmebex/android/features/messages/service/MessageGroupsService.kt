/*
 * Sends messages to the message_groups resource and fetches it through the Gathering endpoint.
 * Each request runs on an IO-dispatched scope and is awaited, so callers just suspend. Outcomes
 * come back as sealed success or error values rather than thrown network exceptions. postMessage
 * tells a missing response apart from HTTP 413 and from other failures, while getMessageGroups
 * folds every failure into a single Error. sendMessageParams builds the JSON body for a post,
 * addressing the group either by id or by participant type ids.
 */
package com.zenmebex.android.features.messages.service

import android.content.ContentValues
import com.zenmebex.android.api.GsonRequestBody
import com.zenmebex.android.api.JsonRequestBody
import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.features.messages.model.MessageGroup
import com.zenmebex.android.util.Log
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Response

class MessageGroupsService(private val gathering: Gathering) {
    enum class ErrorType {
        NETWORK,
        TOO_LONG,
        UNKNOWN,
    }

    sealed class PostMessageResponse {
        data class Success(val response: Response) : PostMessageResponse()
        data class Error(val errorType: ErrorType) : PostMessageResponse()
    }

    sealed class MessageGroupsResponse {
        data class Success(val response: Response) : MessageGroupsResponse()
        data object Error : MessageGroupsResponse()
    }

    private val endpoint = gathering.configuration.getResourceUri("message_groups")
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * The payload always carries "body" and exactly one addressing key, chosen by the Identifier
     * variant: message_group_id or participant_type_ids.
     */
    private fun sendMessageParams(messageGroupIdentifier: MessageGroup.Identifier, body: String): JsonRequestBody {
        val values = ContentValues()

        values.put("body", body)

        when (messageGroupIdentifier) {
            is MessageGroup.Identifier.Id -> {
                values.put("message_group_id", messageGroupIdentifier.id)
            }

            is MessageGroup.Identifier.ParticipantIds -> {
                // For example, typeIds [3, 7] are sent as the single string "3,7".
                val participantTypeIds: String = messageGroupIdentifier.typeIds.joinToString(",")
                values.put("participant_type_ids", participantTypeIds)
            }
        }

        return GsonRequestBody.create(values)
    }

    suspend fun postMessage(messageGroupIdentifier: MessageGroup.Identifier, body: String): PostMessageResponse {
        return coroutineScope.async {
            val response = try {
                gathering.endpoint.post(endpoint, sendMessageParams(messageGroupIdentifier, body))
            } catch (e: UnknownHostException) {
                Log.printStackTrace(e)
                null
            } catch (e: IOException) {
                Log.printStackTrace(e)
                null
            }

            when {
                // A null response means the request threw before any HTTP status existed, so it is
                // reported as a network failure.
                response == null -> {
                    PostMessageResponse.Error(ErrorType.NETWORK)
                }
                // Any non-2xx status lands here. Only 413 is singled out, and every other status
                // becomes UNKNOWN.
                !response.isSuccessful -> {
                    // 413: request entity too large
                    if (response.code == 413) {
                        PostMessageResponse.Error(ErrorType.TOO_LONG)
                    } else {
                        PostMessageResponse.Error(ErrorType.UNKNOWN)
                    }
                }
                else -> {
                    // The Response is returned with its body unread, leaving parsing to the
                    // caller.
                    PostMessageResponse.Success(response)
                }
            }
        }.await()
    }

    suspend fun getMessageGroups(): MessageGroupsResponse {
        return coroutineScope.async {
            val response = try {
                gathering.endpoint.get(endpoint)
            } catch (e: IOException) {
                Log.printStackTrace(e)
                null
            }

            when {
                // Only IOException is caught here; any other exception surfaces through await. A
                // missing response and a bad status both collapse into the same Error.
                response == null || !response.isSuccessful -> {
                    MessageGroupsResponse.Error
                }
                else -> {
                    MessageGroupsResponse.Success(response)
                }
            }
        }.await()
    }
}
