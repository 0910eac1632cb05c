/*
 * Turns horizontal swipes on the live screen into doResult calls, for logged-in viewers only and
 * never for the host. inputFlag acts as a one-shot latch. onDown arms it at the start of each
 * touch, and the first scroll that crosses the threshold disarms it. So one gesture triggers at
 * most one doResult.
 */
package com.garvator.bluesharktv.live.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.session.UserSession;

class LiveShowActivity$9 extends GestureDetector.SimpleOnGestureListener {
    final LiveShowActivity this$0;

    LiveShowActivity$9(LiveShowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        this.this$0.inputFlag = true;
        return super.onDown(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // a horizontal swipe by a logged-in viewer is handled once per touch
        if (this.this$0.inputFlag && this.this$0.mViewMode != RoomRoles.Role.HOST && UserSession.getInstance().isLoggedIn()) {
            // distanceX is the previous x minus the current x for this scroll event only. A value
            // above 15dp is a leftward move and gives doResult(1); one below -15dp gives
            // doResult(0). A slow drag made of small steps never crosses the threshold.
            if (distanceX > ScreenUtils.dipToPx(15.0f)) {
                this.this$0.inputFlag = false;
                this.this$0.doResult(1);
            } else if (distanceX < -ScreenUtils.dipToPx(15.0f)) {
                this.this$0.inputFlag = false;
                this.this$0.doResult(0);
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
