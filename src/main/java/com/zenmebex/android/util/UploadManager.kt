/*
 * Defers an upload of every accessible gathering to WorkManager. scheduleUpload enqueues one
 * Worker under a unique name, which is the object's qualified name. When the Worker runs, it reads
 * gatherings from the Application and uploads each accessible one concurrently.
 */
package com.zenmebex.android.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zenmebex.android.Application
import com.zenmebex.android.api.GatheringUploader
import com.zenmebex.android.data.configuration.Gathering
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object UploadManager {
    @JvmStatic
    @JvmOverloads
    fun scheduleUpload(context: Context, delay: Int = 15, unit: TimeUnit = TimeUnit.SECONDS) {
        // APPEND_OR_REPLACE chains the new request after pending work of this name, or replaces
        // that work if it failed or was cancelled; by default it starts after 15 seconds.
        WorkManager.getInstance(context).let { wm ->
            wm.beginUniqueWork(
                this::class.qualifiedName!!,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                OneTimeWorkRequest.Builder(Worker::class.java)
                    .setInitialDelay(
                        delay.toLong(), unit
                    ).build()
            ).enqueue()
        }
    }

    class Worker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
        /**
         * applicationContext must be the app's Application subclass, or this cast throws
         * ClassCastException.
         */
        private val application get() = applicationContext as Application

        override suspend fun doWork(): Result {
            // coroutineScope waits for every launched upload, so success is returned only after
            // all finish; one upload's exception cancels the others and escapes doWork.
            coroutineScope {
                application.appConfiguration.gatherings.forEach {
                    if (it.isAccessible)
                        launch {
                            uploadResources(it)
                        }
                }
            }
            return Result.success()
        }

        /**
         * Builds a fresh GatheringUploader for each gathering.
         */
        internal fun uploadResources(gathering: Gathering) =
            GatheringUploader(
                applicationContext,
                applicationContext.resources,
                gathering
            ).upload()
    }
}
