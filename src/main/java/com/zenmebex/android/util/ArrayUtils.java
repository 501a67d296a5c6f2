package com.zenmebex.android.util;

import java.util.Arrays;

public final class ArrayUtils {
    private ArrayUtils() {}

    /** A copy of the array with the value added at its end. */
    public static String[] append(String[] array, String value) {
        // The copy is one longer and its last slot is null until filled. A null array throws.
        String[] appended = Arrays.copyOf(array, array.length + 1);
        appended[array.length] = value;
        return appended;
    }
}
