package com.zenmebex.android.data.configuration;

import android.graphics.Color;

import java.util.HashMap;

/**
 * A gathering design's colours, read from the configuration as name to "#rrggbb" (for example
 * "bg", "button_bg", "primary_text"). A colour the design does not name is black.
 */
public class ColorMap extends HashMap<String, String> {
    /**
     * Maps each text role to a colour name; BACKGROUND lets a text take the background colour.
     */
    public enum TextColor {
        PRIMARY("primary_text"),
        SECONDARY("secondary_text"),
        TERTIARY("tertiary_text"),
        ACTION("action_text"),
        BUTTON("button_text"),
        BACKGROUND("bg");

        public final String colorName;

        TextColor(String colorName) {
            this.colorName = colorName;
        }
    }

    public int getColor(TextColor textColor) {
        return getColor(textColor.colorName);
    }

    public int getColor(String name) {
        String value = get(name);
        // A missing colour gives black, but a present value that parseColor cannot read throws
        // IllegalArgumentException.
        return value == null ? Color.BLACK : Color.parseColor(value);
    }
}
