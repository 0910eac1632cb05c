/*
 * Adds the Pullable checks to SwipeListView so it can serve as the content of a
 * PullToRefreshLayout; the three constructors only pass their arguments through to SwipeListView.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.view.pullableview.AbsListViewPulls;
import com.garvator.bluesharktv.view.pullableview.Pullable;

/**
 * SwipeListView content for PullToRefreshLayout.
 */
public class PullableSwipeListView extends SwipeListView implements Pullable {

    public PullableSwipeListView(Context context) {
        super(context);
    }

    public PullableSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableSwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both checks hand this list to AbsListViewPulls, which leaves the row sliding of
     * SwipeListView unchanged.
     */
    @Override
    public boolean canPullDown() {
        return AbsListViewPulls.canPullDown(this);
    }

    @Override
    public boolean canPullUp() {
        return AbsListViewPulls.canPullUp(this);
    }
}
