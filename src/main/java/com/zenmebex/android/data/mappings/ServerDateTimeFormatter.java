package com.zenmebex.android.data.mappings;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats the server's ISO-8601 times for display in a time zone.
 */
public class ServerDateTimeFormatter {
    private final TimeZone timeZone;
    private boolean includeZoneInTimeFormatsAlways;

    public ServerDateTimeFormatter(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /** Times are followed by the zone's short name even where the pattern has none. */
    public void setIncludeZoneInTimeFormatsAlways(boolean includeZoneInTimeFormatsAlways) {
        this.includeZoneInTimeFormatsAlways = includeZoneInTimeFormatsAlways;
    }

    /**
     * The server time in the given pattern; with includesTime the zone's name follows when
     * includeZoneInTimeFormatsAlways is set.
     */
    public String format(String serverTime, String pattern, boolean includesTime) {
        // A new formatter each call, as SimpleDateFormat is not thread-safe. E.g. "HH:mm" becomes
        // "HH:mm z", adding the zone's short name.
        SimpleDateFormat format = new SimpleDateFormat(includesTime && includeZoneInTimeFormatsAlways ? pattern + " z" : pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        // serverTime must be ISO-8601 with a zone or offset, or Instant.parse throws.
        return format.format(Date.from(Instant.parse(serverTime)));
    }
}
