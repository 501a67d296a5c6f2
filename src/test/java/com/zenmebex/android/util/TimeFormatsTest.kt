/*
 * Checks that a gathering's twenty_four_hour and day_first flags pick the table of formats
 * TimeFormats returns. formats builds a Gathering from JSON with Gson and resolves three of the
 * table's formats to strings. The first test covers all four combinations of the flags. The second
 * checks that each of the four tables has an entry for every FormatName.
 */
package com.zenmebex.android.util

import com.google.gson.Gson
import com.zenmebex.android.data.configuration.Gathering
import com.zenmebex.android.util.TimeFormats.FormatName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeFormatsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun formats(twentyFourHour: Boolean, dayFirst: Boolean): List<String> {
        val gathering = Gson().fromJson("""{"twenty_four_hour": $twentyFourHour, "day_first": $dayFirst}""", Gathering::class.java)
        val formats = TimeFormats.getFormats(gathering)
        // formats.get returns a string resource id, which getString resolves to the pattern.
        return listOf(FormatName.hourMinute, FormatName.monthDayTime, FormatName.weekdayMonthDayYear).map { app.getString(formats.get(it)) }
    }

    @Test
    fun theGatheringsFlagsPickOneOfFourTables() {
        // twentyFourHour changes only the time part. dayFirst puts the day before the month and
        // drops the commas in the weekday date.
        assertEquals(listOf("h:mm a", "MMM d, h:mm a", "EEE, MMM d, yyyy"), formats(twentyFourHour = false, dayFirst = false))
        assertEquals(listOf("HH:mm", "MMM d, HH:mm", "EEE, MMM d, yyyy"), formats(twentyFourHour = true, dayFirst = false))
        assertEquals(listOf("h:mm a", "d MMM, h:mm a", "EEE d MMM yyyy"), formats(twentyFourHour = false, dayFirst = true))
        assertEquals(listOf("HH:mm", "d MMM, HH:mm", "EEE d MMM yyyy"), formats(twentyFourHour = true, dayFirst = true))
    }

    @Test
    fun everyFormatIsInEveryTable() {
        listOf(TimeFormats.normal, TimeFormats.twentyFourHour, TimeFormats.dayFirst, TimeFormats.european).forEach {
            // Comparing the key sets both ways means a table can neither miss a name nor hold an
            // extra one.
            assertEquals(FormatName.values().toSet(), it.keys)
        }
    }
}
