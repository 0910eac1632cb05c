/*
 * Global layout listener that checks on each layout pass whether the soft keyboard is shown, and
 * toggles the gift effect view and the tab's right side to match. isShowSoftInput records the last
 * state seen, so each show or hide is acted on once rather than on every pass.
 */
package com.garvator.bluesharktv.live.activity;

import android.view.ViewTreeObserver;

class LiveShowActivity$11
    implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
        if (activity.isKeyboardShown(activity.getWindow().getDecorView())) {
            if (!activity.isShowSoftInput) {
                activity.isShowSoftInput = true;
                // 8 is View.GONE.
                activity.lfv_gift_effect.setVisibility(8);
                activity.ltv_live_tab.hideRight();
            }
        } else
        if (activity.isShowSoftInput)
            activity.handler.postDelayed(new LiveShowActivity$11$1(this), 10L);
    }

    final LiveShowActivity activity;

    LiveShowActivity$11(LiveShowActivity outer) {
        activity = outer;
    }

}
