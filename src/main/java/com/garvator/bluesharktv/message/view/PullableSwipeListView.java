package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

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
     * True when the list is empty or its first row is fully shown at the top.
     */
    @Override
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    /**
     * True when the last row is fully shown at the bottom; an empty list only pulls down.
     */
    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return false;
        }
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
    }
}
