/*
 * Runnable that sets the decor view's system UI visibility to one fixed value. This replaces the
 * whole flag set, so any other flags set earlier are cleared.
 */
package com.garvator.bluesharktv.live.activity;

class LiveShowActivity$20
    implements Runnable {

    @Override
    public void run() {
        // 1792 = LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN
        activity.getWindow().getDecorView().setSystemUiVisibility(1792);
    }

    final LiveShowActivity activity;

    LiveShowActivity$20(LiveShowActivity outer) {
        activity = outer;
    }
}
