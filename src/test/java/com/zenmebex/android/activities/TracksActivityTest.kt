/*
 * Inserts three tracks into the provider for gathering 1, one of them nested under another, then
 * opens the tracks screen with one track picked in advance through the "selected_tracks" extra.
 * Tapping rows moves the single checkmark. A row's checkmark is the right-hand compound drawable
 * (index 2) of its TextView, so a null there means unpicked. The last check binds an unpicked item
 * into a row first bound as picked, so any state left on a reused view would show up.
 */
package com.zenmebex.android.activities

import android.content.ContentValues
import android.content.Intent
import android.widget.TextView
import com.zenmebex.android.Application
import com.zenmebex.android.R
import com.zenmebex.android.data.providers.TrackProvider
import com.zenmebex.android.fragments.TrackListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost

@RunWith(RobolectricTestRunner::class)
class TracksActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    @Test
    fun tracksArePickedAndUnpickedStartingFromThoseGiven() {
        AppHost().use { host ->
            listOf(Triple(41, "Languages", 0), Triple(42, "Compilers", 41), Triple(43, "Hardware", 0)).forEachIndexed { i, (id, name, parent) ->
                app.contentResolver.insert(TrackProvider.getContentUri(1), ContentValues().apply {
                    put("_id", id); put("name", name); put("track_id", parent); put("position", i)
                })
            }
            // The extra maps track ids to strings, and only track 43 is picked at the start.
            host.start(Intent(app, TracksActivity::class.java).putExtra("selected_tracks", hashMapOf(43L to "")))
            // Compilers has parent 41, so its row follows Languages and carries the indent prefix.
            // "Tracks" is the screen's title, read last.
            assertEquals(listOf("Languages", "\u203a   Compilers", "Hardware", "Tracks"), host.texts())
            val fragment = (host.activity as TracksActivity).supportFragmentManager.fragments.single() as TrackListFragment
            fun checkmark(text: String) = host.all<TextView>(host.activity.window.decorView).single { it.text == text }.compoundDrawables[2]
            assertNotNull(checkmark("Hardware"))

            // After tapping Compilers and then Hardware, only 42 is picked: Hardware was picked at
            // the start, so its tap unpicks it.
            host.tap("\u203a   Compilers").tap("Hardware")
            assertEquals(setOf(42L), fragment.trackValues.keys)
            assertNotNull(checkmark("\u203a   Compilers"))
            assertNull(checkmark("Hardware"))
            // the picked track's row, recycled for an unpicked one
            val row = fragment.listAdapter!!.getView(0, fragment.listAdapter!!.getView(1, null, fragment.listView), fragment.listView)
            assertNull(row.findViewById<TextView>(R.id.track_name).compoundDrawables[2])
        }
    }
}
