package com.zenmebex.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Helpers for images and views.
 */
public final class UI {
    private UI() {}

    /** The image in the stream, or null when it holds none. */
    public static Bitmap decodeStream(InputStream stream, BitmapFactory.Options options) {
        return BitmapFactory.decodeStream(stream, null, options);
    }
}
