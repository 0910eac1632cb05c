/*
 * A ViewPager whose swiping can be switched off at runtime. While scrollble is false it neither
 * intercepts nor consumes touch events, so drags pass to child or parent views instead. Pages can
 * then still change through code but not by the user.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @描述 可控制滑桿
 */
public class ChatViewPager extends ViewPager {

    // true可以滚动false禁止滚动
    private boolean scrollble = true;

    public ChatViewPager(Context context) {
        super(context);
    }

    public ChatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollble) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false declines the gesture, so the pager never starts a drag of its own.
            return false;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollble) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

}
