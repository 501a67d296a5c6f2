package com.zenmebex.android.data.loaders

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.zenmebex.android.data.providers.CheckInProvider
import java.time.Instant

/**
 * The signed-in visitor's latest check-in at one event or exhibitor (their own check-ins carry no
 * attendee_id); loads again when the check-ins change.
 */
class CheckInLoader(context: Context, private val gatheringId: Long, private val resourceId: Long, private val kind: String) :
    AsyncTaskLoader<CheckInLoader.CheckIn>(context) {

    /** id is the check-in row's id, -1 when there is none. */
    data class CheckIn(
        val id: Long = -1,
        val checkedIn: Boolean = false,
        val checkedOut: Boolean = false,
        val checkedInAt: Instant? = null,
    )

    private val observer = ForceLoadContentObserver()

    override fun onStartLoading() {
        /**
         * Descendants are observed too, so a change notified on one check-in's item URI also
         * reloads.
         */
        context.contentResolver.registerContentObserver(CheckInProvider.getContentUri(gatheringId), true, observer)
        /**
         * Loads on every start, not only when content changed while stopped.
         */
        forceLoad()
    }

    override fun onReset() {
        context.contentResolver.unregisterContentObserver(observer)
    }

    /**
     * The newest matching row wins: the sort order ends in LIMIT 1. A null cursor or no row gives
     * the default CheckIn with id -1.
     */
    override fun loadInBackground(): CheckIn =
        context.contentResolver.query(
            CheckInProvider.getContentUri(gatheringId),
            arrayOf("id", "checked_in_at", "checked_out_at"),
            "kind = ? AND resource_id = ? AND attendee_id IS NULL",
            arrayOf(kind, resourceId.toString()),
            "id DESC LIMIT 1"
        )?.use {
            // checked_in_at must be ISO-8601 with a zone, or Instant.parse throws.
            if (!it.moveToFirst()) CheckIn()
            else CheckIn(it.getLong(0), !it.isNull(1), !it.isNull(2), it.getString(1)?.let(Instant::parse))
        } ?: CheckIn()
}
