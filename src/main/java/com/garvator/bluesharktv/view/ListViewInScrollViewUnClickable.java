package com.garvator.bluesharktv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Full-height ListView that takes no touches, so they reach the row or list that holds it.
 */
public class ListViewInScrollViewUnClickable extends ListViewInScrollView {

    public ListViewInScrollViewUnClickable(Context context) {
        super(context);
    }

    public ListViewInScrollViewUnClickable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
