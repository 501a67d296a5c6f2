// Stand-in for the SlideAndDragListView library, which is not served: a plain ListView that the
// app's layouts can hold (the app calls none of its members).
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SlideAndDragListView extends ListView {
    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
