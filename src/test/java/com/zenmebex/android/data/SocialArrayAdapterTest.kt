/*
 * Checks SocialArrayAdapter's positions and how it binds rows. items builds SocialObject rows from
 * a MatrixCursor with the columns the adapter reads. Only the first row gets an author name and
 * created_at, so the second row shows whether binding clears fields left over from the first. The
 * first test shows how setting headerHash shifts positions by one. getItem returns null for both
 * the header and the footer position.
 */
package com.zenmebex.android.data

import android.database.MatrixCursor
import android.widget.FrameLayout
import com.zenmebex.android.Activity
import com.zenmebex.android.R
import com.zenmebex.android.view_models.SocialObject
import com.zenmebex.android.view_models.SocialViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialArrayAdapterTest {
    /** Items of these kinds; the first by [author], created [at]. */
    private fun items(vararg kinds: String, author: String? = null, at: String? = null): List<SocialObject> {
        val rows = MatrixCursor(arrayOf("_id", "kind", "author_kind", "author_name", "author_photo_url", "title", "text", "short_text", "created_at"))
        // takeIf keeps author and at for index 0 and gives null for every other row. Ids run 1, 2,
        // and so on, from the index.
        kinds.forEachIndexed { i, kind -> rows.addRow(arrayOf<Any?>(i + 1L, kind, null, author.takeIf { i == 0 }, null, null, null, null, at.takeIf { i == 0 })) }
        return buildList { while (rows.moveToNext()) add(SocialObject(rows)) }
    }

    @Test
    fun theFooterFollowsTheLastItemWithOrWithoutAHeader() {
        // The click callback does nothing in these tests.
        val adapter = SocialArrayAdapter { _, _ -> }
        adapter.updateItems(items("post", "photo"))
        assertEquals(2L, adapter.getItem(1).id)
        // With two items, position 2 is the footer, which has no item.
        assertNull(adapter.getItem(2))
        assertEquals(R.layout.activity_feed_footer_view, adapter.getItemViewType(2))

        // Setting headerHash adds a header row at position 0. Item n moves to position n+1, and
        // the footer moves to the item count plus one, here 3.
        adapter.headerHash = hashMapOf("label" to "Share something")
        assertEquals(R.layout.activity_feed_header_view, adapter.getItemViewType(0))
        assertNull(adapter.getItem(0))
        assertEquals(1L, adapter.getItem(1).id)
        // The second item is a photo, so its row type is the photo layout. View types are layout
        // ids.
        assertEquals(R.layout.photo_list_item, adapter.getItemViewType(2))
        assertNull(adapter.getItem(3))
        assertEquals(R.layout.activity_feed_footer_view, adapter.getItemViewType(3))
    }

    @Test
    fun aRowBoundAgainKeepsNoAuthorOrDateOfTheItemBefore() {
        // The set-up activity supplies a themed context for inflating the row.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = SocialArrayAdapter { _, _ -> }
        adapter.updateItems(items("post", "post", author = "Ada Lovelace", at = "yesterday"))
        val row = adapter.onCreateViewHolder(FrameLayout(screen), R.layout.post_list_item) as SocialViewHolder
        adapter.onBindViewHolder(row, 0)
        assertEquals(listOf("Ada Lovelace", "yesterday"), listOf(row.authorNameView.text.toString(), row.createdAtView.text.toString()))
        // Binding the same holder to item 1, whose author and date are null, must empty both texts
        // rather than keep item 0's.
        adapter.onBindViewHolder(row, 1)
        assertEquals(listOf("", ""), listOf(row.authorNameView.text.toString(), row.createdAtView.text.toString()))
    }
}
