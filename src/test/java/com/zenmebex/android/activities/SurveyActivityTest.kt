/*
 * Covers event surveys from listing to upload. A survey is opened from an event and answered,
 * which stores one pending response; the uploader posts it, and the survey is then shown as
 * checked. The second test drives SurveyListLoader directly to pin down when a survey counts as
 * answered. A response for the event counts first, else one for the meeting, else only a response
 * tied to neither. It also checks that a recycled row drops its checkmark.
 */
package com.zenmebex.android.activities

import android.content.ContentValues
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.api.GatheringUploader
import com.zenmebex.android.data.loaders.SurveyListLoader
import com.zenmebex.android.data.providers.EventProvider
import com.zenmebex.android.data.providers.EventSurveyResponseProvider
import com.zenmebex.android.data.providers.SurveyProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val host = AppHost()

    @After
    fun close() = host.close()

    /**
     * Finds the single TextView with exactly this text and returns its right-hand compound
     * drawable, index 2 of left, top, right and bottom. A null result means no checkmark.
     */
    private fun checkmark(text: String) = host.all<TextView>(host.activity.window.decorView).single { it.text == text }.compoundDrawables[2]

    @Test
    fun theEventsSurveyIsAnsweredUploadedAndThenChecked() {
        app.contentResolver.insert(EventProvider.getContentUri(1), ContentValues().apply { put("_id", 301); put("name", "Compilers workshop") })
        host.start(Intent(app, EventActivity::class.java).putExtra("event_id", 301L))
        host.waitFor("the event's surveys") { "Session feedback" in host.texts() }
        // Only this event's surveys are listed, and none is answered yet.
        assertFalse("Venue" in host.texts())
        assertNull(checkmark("Session feedback"))

        host.tap("Session feedback")
        // The survey screen lists each question followed by its options, with the title last.
        assertEquals(listOf("How was the session?", "Good", "Could be better", "Would you come again?", "Yes", "No", "Session feedback"), host.texts())
        // Both options belong to one question, so the second tap must replace the first and only
        // "Good" ends up checked.
        host.tap("Could be better").tap("Good")
        assertNotNull(checkmark("Good"))
        assertNull(checkmark("Could be better"))
        // Reads all five columns of every pending response, keeping nulls as null rather than 0.
        val responses = app.contentResolver.query(EventSurveyResponseProvider.getContentUri(1), arrayOf("survey_id", "event_id", "meeting_id", "question_id", "option_id"), "dirty_at IS NOT NULL", null, null)!!.use {
            buildList { while (it.moveToNext()) add((0..4).map { i -> if (it.isNull(i)) null else it.getLong(i) }) }
        }
        // A single row shows that changing the answer updated the response rather than adding one.
        // The meeting stays null because the survey was answered for event 301.
        assertEquals(listOf(listOf(61L, 301L, null, 601L, 611L)), responses)

        assertTrue(GatheringUploader(app, app.resources, app.activeGathering).upload())
        val posted = JSONObject(host.server.posted("/gatherings/1/event_survey_responses").single())
        assertEquals(611, posted.getInt("option_id"))
        // Back on the event screen, the survey's row must gain its checkmark once it reloads.
        host.back().waitFor("the survey checked") { checkmark("Session feedback") != null }
    }

    @Test
    fun answeredMeansForTheEventElseTheMeetingElseForNeither() {
        listOf(61 to "Session feedback", 62 to "Venue").forEach { (id, name) ->
            app.contentResolver.insert(SurveyProvider.getContentUri(1), ContentValues().apply { put("_id", id); put("name", name) })
        }
        // Survey 61 is answered for event 301, and survey 62 once for meeting 9 and once for
        // neither.
        listOf(Triple(61, 301, null), Triple(62, null, 9), Triple(62, null, null)).forEach { (survey, event, meeting) ->
            app.contentResolver.insert(EventSurveyResponseProvider.getContentUri(1), ContentValues().apply {
                put("survey_id", survey); put("event_id", event); put("meeting_id", meeting)
            })
        }
        // Creates the loader's cursor and loads it synchronously. It collects the ids of rows
        // whose third column is above 0, which is what the tests read as answered.
        fun answered(loader: SurveyListLoader) = loader.onCreateLoader(0, null).let { it as androidx.loader.content.CursorLoader }.loadInBackground()!!.use {
            buildList { while (it.moveToNext()) if (it.getInt(2) > 0) add(it.getLong(0)) }
        }
        val uri = SurveyProvider.getContentUri(1)
        // With event 301 and meeting 9, only 61 counts. Survey 62's meeting-9 response is ignored
        // once an event is given.
        assertEquals(listOf(61L), answered(SurveyListLoader(app, app.activeGathering, uri, 301, 9)))
        // With event 0 and meeting 9, survey 62 counts through its meeting response, and 61 does
        // not.
        assertEquals(listOf(62L), answered(SurveyListLoader(app, app.activeGathering, uri, 0, 9)))
        // With no event or meeting, only the response tied to neither counts, which gives 62.
        assertEquals(listOf(62L), answered(SurveyListLoader(app, app.activeGathering, uri)))
        // Event 302 has no responses, and the unbound response to 62 does not count when an event
        // is given.
        assertEquals(listOf<Long>(), answered(SurveyListLoader(app, app.activeGathering, uri, 302, 0)))
        // the answered survey's row, recycled for the other one
        val list = SurveyListLoader(app, app.activeGathering, uri, 301, 9)
        list.adapter.swapCursor(list.onCreateLoader(0, null).let { it as androidx.loader.content.CursorLoader }.loadInBackground())
        // Row 0 is built first and passed in as the recycled view for row 1. The unanswered Venue
        // row must therefore clear the checkmark the answered row had set.
        val row = list.adapter.getView(1, list.adapter.getView(0, null, FrameLayout(app)), FrameLayout(app))
        assertEquals("Venue", row.findViewById<TextView>(R.id.survey_name).text)
        assertNull(row.findViewById<TextView>(R.id.survey_name).compoundDrawables[2])
    }
}
