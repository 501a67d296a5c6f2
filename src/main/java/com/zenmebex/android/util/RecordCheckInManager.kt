package com.zenmebex.android.util

import android.database.Cursor
import android.view.View
import com.zenmebex.android.R
import com.zenmebex.android.activities.FeatureActivity
import com.zenmebex.android.widget.AlertActivity
import java.time.Instant

/**
 * Check-ins at an event or exhibitor, configured from its record: checkin_type, checkin_code,
 * checkins_start_at, checkins_end_at and check_outs_enabled.
 */
class RecordCheckInManager(activity: FeatureActivity, kind: ResourceKind, resourceId: Long, record: Cursor) :
    CheckInManager(activity, configOf(kind, resourceId, CursorHelper(record))) {

    override val buttonVisibility: Int
        get() = if (config.type == Type.NONE || config.type == Type.SCAN) View.GONE else View.VISIBLE

    /** The code the visitor entered at the prompt: the right one checks in. */
    fun codeEntered(code: String?) {
        // Exact, case-sensitive comparison with the record's checkin_code.
        if (code == config.code) {
            checkIn(code)
        } else {
            AlertActivity.show(activity, activity.getString(R.string.wrong_checkin_code))
        }
    }

    companion object {
        /**
         * Absent times stay null. A malformed time throws DateTimeParseException while the manager
         * is being built.
         */
        private fun configOf(kind: ResourceKind, resourceId: Long, record: CursorHelper) = Config(
            kind, resourceId, Type.fromString(record.getString("checkin_type")), record.getBoolean("check_outs_enabled"),
            record.getString("checkin_code"),
            record.getString("checkins_start_at")?.let(Instant::parse), record.getString("checkins_end_at")?.let(Instant::parse)
        )
    }
}
