/*
 * Reads every stored SDK event from the local database, builds one JSON report from them and POSTs
 * it with the API key as a bearer token. The events are deleted only when the post succeeds, so
 * any failure leaves them in place to be sent again on a later run. The class is a TimerTask whose
 * run simply calls sendEvents, and scheduleExecution starts a single-thread scheduler that runs it
 * 30 seconds after the call and then 30 seconds after each run ends.
 */
package com.brisario.mobileprotect.network

import android.content.Context
import android.util.Log

import com.brisario.mobileprotect.MobileProtectConstants
import com.brisario.mobileprotect.model.MobileProtectDbHandler

import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.json.JSONObject

internal class TelemetryServerSynchronizer(private val context: Context,
                                           private val mobileProtectApiKey: String): TimerTask() {
    override fun run() {
        sendEvents()
    }

    fun sendEvents() {
        val mobileProtectDbHandler = MobileProtectDbHandler.getInstance(context)
        val sdkEvents = mobileProtectDbHandler.getAllSdkEvents()
        // With nothing stored, no report is built and no request is made.
        if (sdkEvents.isEmpty()) {
            return
        }
        val sdkEventsFormattedJson = JsonReportGenerator.getEventsReportJson(sdkEvents, context)
        val httpStatusCode =
            sendEventListToServer(sdkEventsFormattedJson, MobileProtectConstants.SDK_EVENTS_REPORTS_URL, mobileProtectApiKey)
        // -1 means an exception was thrown before a status was read. Any status of 400 or above is
        // also treated as a failure.
        if(httpStatusCode == -1 || httpStatusCode >= 400) {
            Log.d("MP_ANDROID", "Status Code: $httpStatusCode. Failed to submit SDK event data to server")
            return
        }
        Log.d("MP_ANDROID", "Status Code: $httpStatusCode. Successfully submitted SDK event data to server")
        // Only the list read at the start is passed for deletion, not whatever is in the database
        // by this point.
        mobileProtectDbHandler.deleteMultipleSdkEvents(sdkEvents)
    }

    fun scheduleExecution(){
        // Each call creates a new executor, so calling this twice runs two independent schedules
        // of the same task.
        Executors.newSingleThreadScheduledExecutor().scheduleWithFixedDelay(this, 30, 30, TimeUnit.SECONDS)
    }

    /**
     * Returns the HTTP status, or -1 if any Throwable is raised while connecting, writing the body
     * or reading the status.
     */
    private fun sendEventListToServer(sdkEventsJson: JSONObject, reportUrl: String, mobileProtectApiKey: String): Int {
        var status = -1
        try {
            val url = URL(reportUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Authorization","Bearer $mobileProtectApiKey")
            connection.setRequestProperty("Content-Type", "application/json")

            connection.doOutput = true
            // use closes the writer and the output stream underneath it before responseCode is
            // read.
            BufferedWriter(OutputStreamWriter(connection.outputStream, Charsets.UTF_8)).use { writer ->
                writer.write(sdkEventsJson.toString())
                writer.flush()
            }
            status = connection.responseCode
            connection.disconnect()
        } catch (throwable: Throwable) {
            Log.d("MP_ANDROID", throwable.message ?: "")
        }
        return status
    }
}
