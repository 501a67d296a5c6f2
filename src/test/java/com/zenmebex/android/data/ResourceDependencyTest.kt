/*
 * Checks that fetched resources end up in the content providers for gathering 1. The first test
 * loads the message_groups and message_states dependencies from the active gathering's
 * configuration. It then reads back the one group along with two columns computed from its
 * messages: the last message as JSON and the unread count. The second test launches the app, waits
 * for the tracks, and checks the events, attendees and tracks stored, each sorted by _id.
 */
package com.zenmebex.android.data

import com.zenmebex.android.Application
import com.zenmebex.android.data.providers.AttendeeProvider
import com.zenmebex.android.data.providers.EventProvider
import com.zenmebex.android.data.providers.MessageGroupProvider
import com.zenmebex.android.data.providers.MessageGroupProvider.Columns
import com.zenmebex.android.data.providers.TrackProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class ResourceDependencyTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    @Test
    fun fetchedGroupsAndStatesAreReadBackWithTheirLastMessageAndUnreadCount() {
        AppHost().use {
            val configuration = app.activeGathering.configuration
            listOf("message_groups", "message_states").forEach {
                // Each dependency is looked up by name, with !! failing on an unknown one, and its
                // load must return true.
                assertEquals(true, configuration.getResourceDependency(it)!!.load(app.resources, app.contentResolver))
            }
            // The indices 1 to 3 used below follow the order of this projection.
            val projection = arrayOf(Columns._ID, Columns.NAME, Columns.LAST_MESSAGE, Columns.UNREAD_MESSAGES_COUNT)
            app.contentResolver.query(MessageGroupProvider.getContentUri(1), projection, null, null, null)!!.use {
                assertEquals(1, it.count)
                it.moveToFirst()
                assertEquals("Speakers' lounge", it.getString(1))
                // LAST_MESSAGE holds a JSON object whose body field is the message text.
                assertEquals("Bring the slides.", JSONObject(it.getString(2)).getString("body"))
                // Grace's two messages, one of them read
                assertEquals(1, it.getInt(3))
            }
        }
    }

    @Test
    fun theHomeStoresTheEventsAttendeesAndTracksThatItFetchesAtTheStart() {
        // Reads one column of every row, ordered by _id, into a list.
        fun names(uri: android.net.Uri, column: String) = app.contentResolver.query(uri, arrayOf(column), null, null, "_id")!!.use {
            buildList { while (it.moveToNext()) add(it.getString(0)) }
        }
        AppHost().use { host ->
            host.launch()
            // Only the tracks are waited for. The events and attendees are read right after, so
            // they must already be stored by the time three tracks are.
            host.waitFor("the tracks") { names(TrackProvider.getContentUri(1), "name").size == 3 }
            assertEquals(listOf("Compilers workshop"), names(EventProvider.getContentUri(1), "name"))
            assertEquals(listOf("ZX-0007", "ZX-0008", "ZX-0009"), names(AttendeeProvider.getContentUri(1), "lead_code"))
            assertEquals(listOf("Languages", "Compilers", "Hardware"), names(TrackProvider.getContentUri(1), "name"))
        }
    }
}
