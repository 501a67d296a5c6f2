/*
 * Runs a background job, only while a network is connected, that sends two DELETE requests
 * carrying a stored authorization header: one to remove the notification token when one was
 * obtained, then one to the authentication URI. execute resets notifications, builds the input
 * data from the application configuration and identification, and enqueues the one-time request
 * only after that reset completes. doWork's result follows the authentication request alone;
 * notification failures are only logged.
 */
package com.zenmebex.android.util

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.zenmebex.android.Application
import com.zenmebex.android.api.Endpoint
import java.io.IOException
import java.net.URI
import java.util.concurrent.TimeUnit

class DeauthorizationWorker(context: Context, workerParams: WorkerParameters ): Worker(context, workerParams) {

    /**
     * The header string built by execute, e.g. "Bearer" plus the access token for token type
     * "bearer".
     */
    private val endpoint = Endpoint(
            inputData.getString("authentication"))

    /**
     * Skipped when execute got no token; it runs again on every retry because it precedes the
     * authentication request.
     */
    private fun deleteNotificationToken() {
        val token = inputData.getString("notificationToken")

        if (token != null) {
            val uri = URI.create(inputData.getString("notificationUri"))

            try {
                val response = endpoint.delete(uri, NotificationsHelper.RegistrationParams(token))
                response?.close()
            } catch (ioe: IOException) {
                Log.logException(ioe)
            }
        }
    }

    override fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0, 1 and 2 do the work and a fourth run returns
        // failure; retries are spaced by the linear 5 s backoff.
        if (runAttemptCount > 2) {
            return ListenableWorker.Result.failure()
        }

        deleteNotificationToken()

        val uri = URI.create(inputData.getString("authenticationUri"))

        try {
            val response = endpoint.delete(uri, null)
            // A non-successful response is retried the same way as an IOException.
            val result : Result =
                    if (response.isSuccessful)
                        ListenableWorker.Result.success()
                    else
                        ListenableWorker.Result.retry()
            response.close()

            return result
        } catch (ioe: IOException) {
            Log.logException(ioe)

            return ListenableWorker.Result.retry()
        }
    }

    companion object {
        fun execute(application: Application) {
            // Notification state is reset first; the request is enqueued only once that task
            // completes, so its result supplies the token to delete (none if it failed).
            val task = NotificationsHelper.reset(application)

            val identification = application.identification

            val authenticationHeader = identification.tokenType.replaceFirstChar { it.titlecaseChar() } + " " + identification.accessToken

            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val inputData = Data.Builder()
                    .putString("notificationUri", application.appConfiguration.notificationRegistrationUri.toString())
                    .putString("authentication", authenticationHeader)
                    .putString("authenticationUri",  application.appConfiguration.authenticationUri.toString())

            // The shared builder is finished inside the listener so the token, or null after a
            // failed reset, joins the data before build.
            task.addOnCompleteListener {
                val request = OneTimeWorkRequest.Builder(DeauthorizationWorker::class.java)
                        .setConstraints(constraints)
                        .setInputData(inputData.putString("notificationToken", if (it.isSuccessful) it.result else null).build())
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.SECONDS)
                        .build()

                WorkManager.getInstance(application).enqueue(request)
            }
        }
    }
}
