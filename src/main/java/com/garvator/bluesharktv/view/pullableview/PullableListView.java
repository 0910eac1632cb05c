/*
 * Gives a plain ListView the two pull checks. Both checks defer to AbsListViewPulls with this
 * view, sharing the rule used by the grid and expandable variants.
 */
package com.garvator.bluesharktv.view.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView content for PullToRefreshLayout.
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // AbsListViewPulls decides; this view adds nothing to its answer.
        return AbsListViewPulls.canPullDown(this);
    }

    @Override
    public boolean canPullUp() {
        // This is the upward counterpart, also decided by the shared helper.
        return AbsListViewPulls.canPullUp(this);
    }
}
