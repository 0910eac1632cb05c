package com.garvator.bluesharktv.view.pullableview;

import android.view.View;
import android.widget.AbsListView;

/**
 * The pull rules shared by the list-like Pullable views.
 */
public final class AbsListViewPulls {

    private AbsListViewPulls() {
    }

    /**
     * True when the view is empty or its first row is fully shown at the top.
     */
    public static boolean canPullDown(AbsListView view) {
        if (view.getCount() == 0) {
            return true;
        }
        View first = view.getChildAt(0);
        return view.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= view.getPaddingTop();
    }

    /**
     * True when the last row is fully shown at the bottom; an empty view only pulls down.
     */
    public static boolean canPullUp(AbsListView view) {
        if (view.getCount() == 0) {
            return false;
        }
        View last = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
        return view.getLastVisiblePosition() == view.getCount() - 1 && last != null
                && last.getBottom() <= view.getMeasuredHeight() - view.getPaddingBottom();
    }
}
