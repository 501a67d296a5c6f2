// Stand-in for the SlidingMenu library's holder of the menu (see SlidingMenu).
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomViewBehind extends FrameLayout {
    public CustomViewBehind(Context context) {
        super(context);
    }
}
