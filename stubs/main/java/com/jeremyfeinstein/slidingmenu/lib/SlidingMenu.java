// Stand-in for the SlidingMenu library, which is not served: a small side menu over a screen's
// content. Shown, the menu covers the content; the content comes back with showContent().
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    private final CustomViewAbove mViewAbove;
    private final CustomViewBehind mViewBehind;

    public SlidingMenu(Context context) {
        super(context);
        mViewAbove = new CustomViewAbove(context);
        mViewBehind = new CustomViewBehind(context);
        mViewBehind.setVisibility(GONE);
        addView(mViewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mViewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        mViewAbove.removeAllViews();
        mViewAbove.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        mViewBehind.removeAllViews();
        mViewBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return mViewBehind.getVisibility() == VISIBLE;
    }

    /**
     * Shows the menu at once by hiding the content; SlidingMenu itself slides the content aside.
     */
    public void showMenu() {
        mViewBehind.setVisibility(VISIBLE);
        mViewAbove.setVisibility(INVISIBLE);
    }

    public void showContent() {
        mViewBehind.setVisibility(GONE);
        mViewAbove.setVisibility(VISIBLE);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }
}
