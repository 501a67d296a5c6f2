package com.zenmebex.android.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats of the server.
 */
public final class DateFormats {
    private DateFormats() {}

    /** ISO-8601 in UTC, as the server writes its times, e.g. 2026-12-12T09:30:00Z. */
    public static SimpleDateFormat getServerFormat() {
        // A new instance per call, because SimpleDateFormat is not thread-safe. The Z is a quoted
        // literal, so an offset such as +02:00 does not parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Needed because the quoted Z sets no zone. Without this the device's zone would be used.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
