package com.zenmebex.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.zenmebex.android.data.configuration.ColorMap;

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

    /** Tints an icon with a text colour of the design. */
    public static void setIconColor(ColorMap colors, Drawable icon, ColorMap.TextColor textColor) {
        icon.setTint(colors.getColor(textColor));
    }
}
