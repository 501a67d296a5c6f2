package com.zenmebex.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zenmebex.android.data.configuration.ColorMap;

import java.io.InputStream;
import java.util.Map;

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

    /** Gives the text views of a view the design's colours, by view id. */
    public static void setTextColors(ColorMap colors, View view, Map<Integer, ColorMap.TextColor> textColors) {
        for (Map.Entry<Integer, ColorMap.TextColor> entry : textColors.entrySet()) {
            TextView text = view.findViewById(entry.getKey());
            if (text != null) {
                text.setTextColor(colors.getColor(entry.getValue()));
            }
        }
    }
}
