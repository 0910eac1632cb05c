package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows slide left to uncover a button area of rightViewWidth pixels (e.g. delete).
 * Each row is wider than the list by that width (content + right part side by side); the list
 * scrolls the touched row horizontally. A row stays open until the next touch elsewhere closes it.
 */
public class SwipeListView extends ListView {

    private int rightViewWidth;
    private final int touchSlop;

    private float firstX;
    private float firstY;
    /** null until the direction of the current gesture is known. */
    private Boolean horizontal;
    /** Row under the current gesture. */
    private View currentItemView;
    /** Row that is open now, or null. */
    private View shownItemView;
    /** The rest of the gesture is eaten (it closed an open row). */
    private boolean swallow;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Width in pixels of the part a row uncovers when slid open.
     */
    public void setRightViewWidth(int rightViewWidth) {
        this.rightViewWidth = rightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // A tap on the content part of the open row only closes it.
                if (shownItemView != null && shownItemView == currentItemView
                        && ev.getX() < getWidth() - rightViewWidth) {
                    hideRight(shownItemView);
                    swallow = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (judgeDirection(ev) && horizontal) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (swallow) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallow = false;
            }
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (horizontal == null && judgeDirection(ev) && horizontal) {
                    // The list may have seen the press; let it drop its pressed/click state.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (Boolean.TRUE.equals(horizontal)) {
                    slideTo(currentItemView, offsetFor(ev));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Boolean.TRUE.equals(horizontal)) {
                    if (offsetFor(ev) > rightViewWidth / 2) {
                        showRight(currentItemView);
                    } else {
                        hideRight(currentItemView);
                    }
                    horizontal = null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Notes where the gesture starts and which row it touches; an open row that is not touched
     * closes.
     */
    private void startGesture(MotionEvent ev) {
        firstX = ev.getX();
        firstY = ev.getY();
        horizontal = null;
        swallow = false;
        currentItemView = null;
        int position = pointToPosition((int) firstX, (int) firstY);
        // Header and footer rows do not slide.
        if (position != INVALID_POSITION && position >= getHeaderViewsCount()
                && position < getCount() - getFooterViewsCount()) {
            currentItemView = getChildAt(position - getFirstVisiblePosition());
        }
        if (shownItemView != null && shownItemView != currentItemView) {
            hideRight(shownItemView);
        }
    }

    /**
     * Decides the direction once the finger moved past the touch slop. Returns true when decided.
     */
    private boolean judgeDirection(MotionEvent ev) {
        if (horizontal != null) {
            return true;
        }
        float dx = Math.abs(ev.getX() - firstX);
        float dy = Math.abs(ev.getY() - firstY);
        if (dx < touchSlop && dy < touchSlop) {
            return false;
        }
        horizontal = dx > dy && currentItemView != null && rightViewWidth > 0;
        return true;
    }

    /**
     * Scroll offset of the current row for this finger position, between 0 (closed) and
     * rightViewWidth (open).
     */
    private int offsetFor(MotionEvent ev) {
        int start = currentItemView != null && currentItemView == shownItemView ? rightViewWidth : 0;
        int offset = start + (int) (firstX - ev.getX());
        return Math.max(0, Math.min(rightViewWidth, offset));
    }

    private void slideTo(View view, int x) {
        if (view != null) {
            view.scrollTo(x, 0);
        }
    }

    private void showRight(View view) {
        slideTo(view, rightViewWidth);
        shownItemView = view;
    }

    private void hideRight(View view) {
        slideTo(view, 0);
        if (shownItemView == view) {
            shownItemView = null;
        }
    }
}
