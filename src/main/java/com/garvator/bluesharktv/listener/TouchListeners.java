package com.garvator.bluesharktv.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for clickable views: the view turns half transparent while pressed and comes
 * back on release or cancel. The listener never consumes the event, so clicks still fire.
 * createTouchListener, create and pressAlpha hand out the same shared listener.
 */
public class TouchListeners {

    private static final float PRESSED_ALPHA = 0.5f;

    private static final View.OnTouchListener PRESS_ALPHA = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(PRESSED_ALPHA);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public static View.OnTouchListener getTouchListener() {
        return PRESS_ALPHA;
    }

    public static View.OnTouchListener createTouchListener() {
        return PRESS_ALPHA;
    }

    public static View.OnTouchListener create() {
        return PRESS_ALPHA;
    }

    public static View.OnTouchListener pressAlpha() {
        return PRESS_ALPHA;
    }
}
