package com.zenmebex.android.data

import com.zenmebex.android.Application
import com.zenmebex.android.data.providers.MessageGroupProvider
import com.zenmebex.android.data.providers.MessageGroupProvider.Columns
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
                assertEquals(true, configuration.getResourceDependency(it)!!.load(app.resources, app.contentResolver))
            }
            val projection = arrayOf(Columns._ID, Columns.NAME, Columns.LAST_MESSAGE, Columns.UNREAD_MESSAGES_COUNT)
            app.contentResolver.query(MessageGroupProvider.getContentUri(1), projection, null, null, null)!!.use {
                assertEquals(1, it.count)
                it.moveToFirst()
                assertEquals("Speakers' lounge", it.getString(1))
                assertEquals("Bring the slides.", JSONObject(it.getString(2)).getString("body"))
                // Grace's two messages, one of them read
                assertEquals(1, it.getInt(3))
            }
        }
    }
}
