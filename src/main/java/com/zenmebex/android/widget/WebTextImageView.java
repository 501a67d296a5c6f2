package com.zenmebex.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a session row (its location, its category terms).
 */
public class WebTextImageView extends AppCompatTextView {
    /**
     * An AppCompatTextView as it stands, used by session rows in layouts.
     */
    public WebTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
