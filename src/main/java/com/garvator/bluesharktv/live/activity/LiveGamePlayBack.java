/*
 * Relays mermaid and pirate gift-effect requests from GiftListUtil to the activity's
 * ltv_gift_mermaid view, posting each one onto the UI thread so the view is only touched there.
 */
package com.garvator.bluesharktv.live.activity;

import com.garvator.bluesharktv.live.view.gifteffect.GiftListUtil;

class LiveGamePlayBack implements GiftListUtil.PlayBack {
    final LiveGameActivity activity;

    LiveGamePlayBack(LiveGameActivity liveGameActivity) {
        this.activity = liveGameActivity;
    }

    @Override
    public void doShowNewMermaid() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is checked when the Runnable runs, not when it is posted, so a field
                // that is null by then just skips the effect.
                if (activity.ltv_gift_mermaid != null) {
                    activity.ltv_gift_mermaid.doShowNewMermaid();
                }
            }
        });
    }

    @Override
    public void doShowPirate() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.ltv_gift_mermaid != null) {
                    activity.ltv_gift_mermaid.doShowPirate();
                }
            }
        });
    }
}
