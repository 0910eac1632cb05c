/*
 * ViewPager whose touch handling catches IllegalArgumentException thrown by the base class, prints
 * it, and reports the event as neither handled nor intercepted.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouch = false;
        try {
             isTouch =  super.onTouchEvent(event);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        return isTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false after a caught exception leaves the event to be dispatched to the
        // children, instead of the exception escaping touch dispatch.
        boolean isTouch = false;
        try {
            isTouch = super.onInterceptTouchEvent(event);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        return isTouch;
    }
}
