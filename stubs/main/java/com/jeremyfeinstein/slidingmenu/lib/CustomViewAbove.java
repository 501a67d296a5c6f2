// Stand-in for the SlidingMenu library's holder of the screen's content (see SlidingMenu).
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomViewAbove extends FrameLayout {
    public CustomViewAbove(Context context) {
        super(context);
    }
}
