// Stand-in for the VectorMaster library's view, which is not served: a plain View that the app's
// layouts can hold (the app calls none of its members).
package com.sdsmdg.harjot.vectormaster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VectorMasterView extends View {
    public VectorMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
