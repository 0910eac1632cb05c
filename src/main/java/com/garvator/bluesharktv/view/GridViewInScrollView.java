/*
 * Replaces the height limit on every measure pass with a huge `AT_MOST` size, so the grid reports
 * the height of all its rows and an enclosing scroll view does the scrolling.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures its full height, for use inside a scroll view.
 */
public class GridViewInScrollView extends GridView {

    public GridViewInScrollView(Context context) {
        super(context);
    }

    public GridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // `MeasureSpec` keeps its mode in the top two bits, so the size must fit in the remaining
        // 30. `Integer.MAX_VALUE >> 2` is 536870911, which fits; the full `Integer.MAX_VALUE`
        // would not. The width spec is passed through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
