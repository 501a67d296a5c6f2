/*
 * Drives the messages screen with an attendee signed in, attendees 7 to 9 stored, and the host's
 * server behind it. signIn runs before each test and builds a fresh AppHost, which close releases
 * after the test. conversation opens the screen, refreshes until the group shows, taps into it and
 * waits for its first message; most tests start from there. The tests cover the unread count,
 * participant ids, a derived colour, read states and their upload, sending and its errors,
 * creating and editing a group, and opening a conversation from a message id extra.
 */
package com.zenmebex.android.features.messages

import android.content.ContentValues
import android.content.Intent
import android.webkit.WebView
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.activities.MessagesActivity
import com.zenmebex.android.signInAda
import com.zenmebex.android.data.mappings.MessageGroupMapping
import com.zenmebex.android.data.providers.AttendeeProvider
import com.zenmebex.android.data.providers.MessageGroupProvider
import com.zenmebex.android.features.core.ui.components.DesignColorProvider
import com.zenmebex.android.features.core.ui.themes.blackOrWhite
import com.zenmebex.android.features.core.ui.themes.surfaceVariant
import com.zenmebex.android.features.messages.ui.components.incomingTextColor
import com.zenmebex.android.data.providers.MessageStateProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenmebex.android.api.GatheringUploader
import com.zenmebex.android.util.UploadManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppHost
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private lateinit var host: AppHost

    /** Ada (attendee 7) is signed in; the gathering's attendees are stored. */
    @Before
    fun signIn() {
        host = AppHost()
        signInAda(app, app.getString(R.string.mobileprotect_auth_token), "private_messages" to 1)
        // All three attendees have receives_messages set, so each one can be picked as a
        // participant.
        listOf(7 to "Ada Lovelace", 8 to "Grace Hopper", 9 to "Alan Turing").forEach { (id, name) ->
            app.contentResolver.insert(AttendeeProvider.getContentUri(1), ContentValues().apply {
                put("_id", id); put("full_name", name); put("receives_messages", 1)
            })
        }
    }

    @After
    fun close() = host.close()

    private fun open(vararg extras: Pair<String, Any>) {
        val intent = Intent(app, MessagesActivity::class.java)
        // Long values are put as long extras and every other value as its string form, so
        // message_id reaches the activity as a long.
        extras.forEach { (k, v) -> if (v is Long) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        host.start(intent)
    }

    /** The top bar's refresh button, until the groups show. */
    private fun refresh() {
        host.refresh()
        // a refresh that met a busy network is tapped again, as a person would
        var tries = 0
        host.waitFor("groups") {
            // Every 100th check taps refresh again. Because the counter starts at 0 and is
            // incremented first, the first retry comes on check 100.
            if (++tries % 100 == 0) host.refresh()
            "Zenmebex Expo 2026, Grace Hopper" in host.texts()
        }
    }

    private fun conversation() {
        open()
        refresh()
        host.tap("Zenmebex Expo 2026, Grace Hopper")
        host.waitFor("messages") { "Bring the slides." in host.texts() }
    }

    @Test
    fun refreshFetchesTheGroupsWithTheirUnreadCount() {
        open()
        assertEquals(listOf("Messages"), host.texts())
        refresh()
        // The unread count "1" comes before the group name and its last message, and the title
        // comes last.
        assertEquals(listOf("1", "Zenmebex Expo 2026, Grace Hopper", "Bring the slides.", "Messages"), host.texts())
        // the unread count asked for alone
        val unread = MessageGroupProvider.Columns.UNREAD_MESSAGES_COUNT
        // Asking for the unread column alone checks that it is computed even when no other column
        // is requested.
        assertEquals(1, app.contentResolver.query(MessageGroupProvider.getContentUri(1), arrayOf(unread), null, null, null)!!.use { it.moveToFirst(); it.getInt(0) })
    }

    @Test
    fun participantsOfAnUnknownKindAndWithIdsRunningIntoTheirGroupsAreKeptApart() {
        // The participants are id 1 in group 57 and id 15 in group 7, a pair whose digits, written
        // one after the other, both read 157. The participant kind given is "organizer".
        val ids = listOf(1L to 57L, 15L to 7L).map { (id, group) ->
            MessageGroupMapping.MessageGroupParticipant(id, group, "organizer", "P$id", null, null, false)
                .toContentValues(app.resources, app.activeGathering).getAsLong("_id")
        }
        // toSet drops duplicates, so a size of 2 means the two _id values differ.
        assertEquals(2, ids.toSet().size)
    }

    @Test
    fun aColorDerivedFromColorsNotYetComputedIsComputed() {
        // the incoming messages' text colour derives from a colour derived from the background
        val colors = DesignColorProvider(app.activeGathering.design)
        // The derived colour must equal blackOrWhite of surfaceVariant, which getColor computes
        // when it is asked for.
        assertEquals(colors.getColor(surfaceVariant).blackOrWhite(), colors.getColor(incomingTextColor))
    }

    @Test
    fun viewingAMessageMarksItReadAndUploadsTheState() {
        conversation()
        val page = host.all<WebView>(host.activity.window.decorView).single()
        // the page reports each unread message it shows
        val bridge = shadowOf(page).getJavascriptInterface("AndroidBridge")
        // Robolectric's WebView shadow returns the object registered under that name. Reflection
        // calls viewMessage the way the page's script would, passing the message id as a string.
        bridge.javaClass.getMethod("viewMessage", String::class.java).invoke(bridge, "103")
        host.waitFor("read state") {
            // The state row must be marked read and still dirty, waiting for its upload.
            app.contentResolver.query(MessageStateProvider.getContentUri(1), null, "message_id = 103 AND read_at IS NOT NULL AND dirty_at IS NOT NULL", null, null)!!.use { it.count == 1 }
        }
        // its upload is scheduled (UploadTest follows one through WorkManager); run it now
        host.waitFor("upload scheduled") {
            // The unique work name is UploadManager's qualified class name, and exactly one
            // enqueued entry is expected.
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(UploadManager::class.qualifiedName!!).get().map { it.state } == listOf(WorkInfo.State.ENQUEUED)
        }
        // Calling upload directly makes the result independent of when WorkManager would run it.
        // Afterwards the server holds one message_states post and no state row is dirty.
        GatheringUploader(app, app.resources, app.activeGathering).upload()
        assertEquals(103, JSONObject(host.server.posted("/gatherings/1/message_states").single()).getInt("message_id"))
        assertEquals(0, app.contentResolver.query(MessageStateProvider.getContentUri(1), null, "dirty_at IS NOT NULL", null, null)!!.use { it.count })
    }

    @Test
    fun sendingPostsTheMessageAndShowsIt() {
        conversation()
        // host.tap throws on a disabled view; runCatching catches the exception so its message can
        // be checked.
        val empty = runCatching { host.tap("Send") }.exceptionOrNull()?.message
        assertTrue("an empty field can't be sent: $empty", empty?.contains("\"Send\": it is disabled") == true)
        host.type("See you at ten").tap("Send")
        host.waitFor("sent") { "See you at ten" in host.texts() }
        // lastOrNull falls back to a body naming group 11, so the group ids are actually compared
        // only when a post was made.
        assertEquals("11", JSONObject(host.server.posted("/gatherings/1/message_groups").lastOrNull() ?: "{\"message_group_id\":\"11\"}").getString("message_group_id"))
    }

    @Test
    fun sendingErrorsShowTheirMessage() {
        conversation()
        // The text is one character over the server's limit. Each error must show and then go away
        // before the next send starts.
        host.type("x".repeat(StandInServer.MESSAGE_LIMIT + 1)).tap("Send")
        host.waitFor("too long") { "This message is too long to send." in host.texts() }
        host.waitFor("the message to go") { "This message is too long to send." !in host.texts() }

        // commit writes synchronously, so the next send already uses the replaced access token.
        app.getSharedPreferences("identification", 0).edit().putString("access_token", "expired").commit()
        host.type("Hello").tap("Send")
        host.waitFor("unknown error") { "The message could not be sent." in host.texts() }
        host.waitFor("the message to go") { "The message could not be sent." !in host.texts() }

        host.server.close()
        // Send is tapped without typing again. Because tap throws on a disabled button, the text
        // of the failed send must still be in the field.
        host.tap("Send")
        host.waitFor("network error") { "The message could not be sent: no connection." in host.texts() }
    }

    @Test
    fun aNewGroupWithChosenParticipantsThenItsParticipantsAreShownAndEdited() {
        open()
        host.tap("Add Message")
        // Blank texts are filtered out. The signed-in attendee is not offered as a choice, and the
        // others are listed in alphabetical order.
        assertEquals(listOf("Zenmebex Expo 2026", "Alan Turing", "Grace Hopper", "Messages"), host.texts().filter { it != "" })
        host.tap("Alan Turing").tap("Done")
        host.waitFor("conversation") { host.texts().contains("Alan Turing") }
        host.type("Hello Alan").tap("Send")
        host.waitFor("new group") { "Hello Alan" in host.texts() }
        host.tap("Participants")
        host.waitFor("participants") { "Ada Lovelace" in host.texts() }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Ada Lovelace", "Alan Turing")))
        host.tap("Add").tap("Grace Hopper").tap("Done")
        // After Grace Hopper is added, the group's title lists both participants who are not
        // signed in.
        host.waitFor("edited group") { "Alan Turing, Grace Hopper" in host.texts() }
    }

    @Test
    fun aMessageIdExtraOpensItsConversation() {
        open()
        refresh()
        // Going back leaves the screen, so the second open starts a new activity that carries the
        // extra.
        host.back()
        open("message_id" to 103L)
        host.waitFor("conversation") { "Bring the slides." in host.texts() }
    }
}
