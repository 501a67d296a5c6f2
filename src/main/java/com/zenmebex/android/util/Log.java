/*
 * Forwards to android.util.Log. e keeps the caller's tag and writes a null message as "null". The
 * two throwable methods use the fixed TAG: printStackTrace logs at warning level and logException
 * at error level.
 */
package com.zenmebex.android.util;

/**
 * The app's log.
 */
public final class Log {
    private static final String TAG = "Zenmebex";

    private Log() {}

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void printStackTrace(Throwable throwable) {
        android.util.Log.w(TAG, throwable);
    }

    public static void logException(Throwable throwable) {
        android.util.Log.e(TAG, "exception", throwable);
    }
}
