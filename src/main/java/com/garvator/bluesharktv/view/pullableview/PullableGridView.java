/*
 * Lets a GridView act as pullable content. Each pull check passes the grid to AbsListViewPulls, so
 * its answers match the list and expandable list variants.
 */
package com.garvator.bluesharktv.view.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView content for PullToRefreshLayout.
 */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // The grid adds no rule of its own; the shared helper decides.
        return AbsListViewPulls.canPullDown(this);
    }

    @Override
    public boolean canPullUp() {
        // The same helper decides upward pulls for every variant.
        return AbsListViewPulls.canPullUp(this);
    }
}
