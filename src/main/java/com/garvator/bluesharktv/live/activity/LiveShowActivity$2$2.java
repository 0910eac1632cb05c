/*
 * Runs on the UI thread and calls doShowPirate on ltv_gift_mermaid. It does nothing while that
 * view is still null.
 */
package com.garvator.bluesharktv.live.activity;

class LiveShowActivity$2$2
    implements Runnable {

    @Override
    public void run() {
        if (parent.activity.ltv_gift_mermaid != null)
            parent.activity.ltv_gift_mermaid.doShowPirate();
    }

    final LiveShowActivity$2 parent;

    LiveShowActivity$2$2(LiveShowActivity$2 outer) {
        parent = outer;
    }
}
