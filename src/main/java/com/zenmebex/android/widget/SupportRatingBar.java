package com.zenmebex.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The rating bar of the video screens.
 */
public class SupportRatingBar extends AppCompatRatingBar {
    /**
     * An AppCompatRatingBar as it stands, usable under this name in layouts.
     */
    public SupportRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
