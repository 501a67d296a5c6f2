/*
 * Checks how locally changed check-ins are uploaded: a row inserted with dirty_at set stays dirty
 * until an upload sends it. The first test schedules the upload through UploadManager and polls,
 * idling the main looper, until no dirty rows remain or ten seconds pass, then reads what the
 * host's server received. The second points the server URL system property at a port with nothing
 * listening and calls GatheringUploader directly, expecting false and the row still dirty.
 */
package com.zenmebex.android.api

import android.content.ContentValues
import android.os.Looper
import com.zenmebex.android.Application
import com.zenmebex.android.data.configuration.AppConfiguration
import com.zenmebex.android.data.providers.CheckInProvider
import com.zenmebex.android.util.UploadManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppHost
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val checkIns = CheckInProvider.getContentUri(1)

    private fun checkIn(): Long {
        val values = ContentValues().apply {
            put("kind", "event"); put("resource_id", 21); put("checked_in_at", "2026-12-12T09:00:00Z"); put("dirty_at", "2026-12-12T09:00:00Z")
        }
        // The new row's id is read from the last path segment of the URI the provider returns.
        return app.contentResolver.insert(checkIns, values)!!.lastPathSegment!!.toLong()
    }

    /**
     * Counts the rows whose dirty_at is set; a successful upload must clear it.
     */
    private fun dirtyCount() = app.contentResolver.query(checkIns, null, "dirty_at IS NOT NULL", null, null)!!.use { it.count }

    @Test
    fun aLocalCheckInReachesTheServerAndIsNoLongerDirty() {
        AppHost().use { host ->
            val id = checkIn()
            UploadManager.scheduleUpload(app, 0, TimeUnit.SECONDS)
            // A ten-second deadline bounds the poll, so a stuck upload fails the assertion instead
            // of hanging the test.
            val end = System.currentTimeMillis() + 10_000
            while (dirtyCount() > 0 && System.currentTimeMillis() < end) {
                // Idling the main looper runs any work posted to the main thread, so it is not
                // held back between sleeps.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(0, dirtyCount())
            val posted = host.server.posted("/gatherings/1/check_ins").map { JSONObject(it) }
            assertEquals(listOf(id), posted.map { it.getLong("id") })
            assertEquals("event", posted[0].getString("kind"))
            // The posted body carries the row's id and kind but must leave out dirty_at.
            assertTrue(!posted[0].has("dirty_at"))
        }
    }

    @Test
    fun aRowStaysDirtyWhenTheServerCannotBeReached() {
        // Binding port 0 takes a free port from the system. Closing the socket at once leaves that
        // port with no listener, so connections to it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(AppConfiguration.SERVER_URL_SETTING, "http://127.0.0.1:$closedPort")
        checkIn()
        try {
            assertEquals(false, GatheringUploader(app, app.resources, app.activeGathering).upload())
            assertEquals(1, dirtyCount())
        } finally {
            // Clearing the property in finally keeps later tests in the same JVM from using the
            // unreachable URL, even when an assertion fails.
            System.clearProperty(AppConfiguration.SERVER_URL_SETTING)
        }
    }
}
