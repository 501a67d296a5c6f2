/*
 * Wraps one cursor and reads columns of whatever row it points at, by name, so callers must move
 * the cursor first. Each getter looks the column index up again on every call.
 */
package com.zenmebex.android.util;

import android.database.Cursor;

import java.text.ParseException;
import java.time.Instant;
import java.time.format.DateTimeParseException;

/**
 * Reads the current row of a cursor by column name.
 */
public class CursorHelper {
    private final Cursor cursor;

    public CursorHelper(Cursor cursor) {
        this.cursor = cursor;
    }

    public String getString(String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for an absent column instead of
        // reading a wrong index.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public long getLong(String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public int getInt(String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    /** A non-zero number is true; null is false. */
    public boolean getBoolean(String column) {
        return getInt(column) != 0;
    }

    /** An ISO-8601 time. */
    public Instant getInstant(String column) throws ParseException {
        String value = getString(column);
        try {
            return Instant.parse(value);
        } catch (DateTimeParseException | NullPointerException e) {
            // A null column makes Instant.parse throw NullPointerException. Both failures become a
            // ParseException at offset 0 carrying the value, e.g. "null" or "abc".
            throw new ParseException(String.valueOf(value), 0);
        }
    }
}
