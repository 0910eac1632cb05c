/*
 * Makes the animated expandable list usable as pullable content. Both pull checks hand this view
 * to AbsListViewPulls, the same helper the grid and list variants call, so all three answer pulls
 * by one shared rule.
 */
package com.garvator.bluesharktv.view.pullableview;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.view.AnimatedExpandableListView;

/**
 * Expandable list content for PullToRefreshLayout.
 */
public class PullableExpandableListView extends AnimatedExpandableListView implements Pullable {

    public PullableExpandableListView(Context context) {
        super(context);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // The result comes from AbsListViewPulls; this view adds no condition of its own.
        return AbsListViewPulls.canPullDown(this);
    }

    @Override
    public boolean canPullUp() {
        // This mirrors canPullDown: one helper call decides the answer.
        return AbsListViewPulls.canPullUp(this);
    }
}
