/*
 * Restore step run once the soft keyboard has gone: it shows the gift effect again and the tab's
 * right side, clears isShowSoftInput, and scrolls the tab to the bottom.
 */
package com.garvator.bluesharktv.live.activity;

class LiveShowActivity$11$1
    implements Runnable {

    @Override
    public void run() {
        // 0 is View.VISIBLE.
        parent.activity.lfv_gift_effect.setVisibility(0);
        parent.activity.ltv_live_tab.showRight();
        parent.activity.isShowSoftInput = false;
        parent.activity.ltv_live_tab.scrollBottom();
    }

    final LiveShowActivity$11 parent;

    LiveShowActivity$11$1(LiveShowActivity$11 outer) {
        parent = outer;
    }
}
