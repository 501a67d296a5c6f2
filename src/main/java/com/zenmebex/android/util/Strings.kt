package com.zenmebex.android.util

import java.time.Duration
import java.time.Instant

object Strings {
    /** How long from one time to the other, in its largest whole unit, e.g. "2 hours". */
    @JvmStatic
    fun timeDifference(from: Instant?, to: Instant): String {
        // abs makes the order of the two times irrelevant. A null from gives zero, which reads "1
        // minute".
        val duration = Duration.between(to, from ?: to).abs()
        // E.g. 26 hours gives "1 day", 90 minutes "1 hour", and 20 seconds "1 minute".
        val (count, unit) = when {
            duration.toDays() > 0 -> duration.toDays() to "day"
            duration.toHours() > 0 -> duration.toHours() to "hour"
            else -> duration.toMinutes().coerceAtLeast(1) to "minute"
        }
        // Only a count of exactly 1 stays singular: "1 day", "2 days".
        return "$count $unit" + if (count == 1L) "" else "s"
    }
}
