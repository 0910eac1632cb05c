/*
 * Keeps the input bar in view while the soft keyboard is open by checking the root view after
 * every global layout pass. Once the bar's window position stops changing between passes, the root
 * scrolls up by 10dp. When the keyboard is gone, the root scrolls back to the top.
 */
package com.garvator.bluesharktv.live.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.garvator.bluesharktv.common.util.ScreenUtils;

class LiveShowActivity$7 implements ViewTreeObserver.OnGlobalLayoutListener {
    final LiveShowActivity this$0;

    LiveShowActivity$7(LiveShowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r.bottom is the lowest visible pixel of the window; with a 1920px root and r.bottom at
        // 1100, the gap is 820, which exceeds 200.
        this.this$0.rootView.getWindowVisibleDisplayFrame(r);
        // the soft keyboard covers the bottom of the window
        if (this.this$0.rootView.getRootView().getHeight() - r.bottom > 200) {
            int[] loc = new int[2];
            if (this.this$0.ltv_live_tab.getInputBar() != null) {
                this.this$0.ltv_live_tab.getInputBar().getLocationInWindow(loc);
                // mLastPos holds the bar's y from the previous pass, so equal values mean the
                // layout has settled and the scroll can be applied.
                if (loc[1] == this.this$0.mLastPos) {
                    this.this$0.rootView.scrollTo(0, ScreenUtils.dipToPx(10.0f));
                }
                this.this$0.mLastPos = loc[1];
            }
        } else if (this.this$0.rootView.getScrollY() != 0) {
            this.this$0.rootView.scrollTo(0, 0);
        }
    }
}
