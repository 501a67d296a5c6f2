package com.zenmebex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of ActionButtons of an entity's screen.
 */
public class ActionButtonBar extends LinearLayout {
    /**
     * Buttons always sit side by side, whatever orientation the XML attributes give, because this
     * runs after the superclass reads them.
     */
    public ActionButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
