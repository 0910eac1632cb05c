/*
 * Bridges GiftListUtil.PlayBack to the ltv_gift_mermaid view. Each callback goes through
 * runOnUiThread, which runs at once on the UI thread and otherwise posts there, so the view is
 * only touched on the UI thread.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.live.view.gifteffect.GiftListUtil;

class LiveShowActivity$2 implements GiftListUtil.PlayBack {

    @Override
    public void doShowNewMermaid() {
        activity.runOnUiThread(new LiveShowActivity$2$1(this));
    }

    @Override
    public void doShowPirate() {
        activity.runOnUiThread(new LiveShowActivity$2$2(this));
    }

    final LiveShowActivity activity;

    LiveShowActivity$2(LiveShowActivity outer) {
        activity = outer;
    }

}
