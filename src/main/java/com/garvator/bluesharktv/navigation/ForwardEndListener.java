/*
 * Clears LiveFloatingView.isAnimation when a show animation from ViewTransitionUtils ends, then
 * calls the caller's TransitionListener.end() if one was given; with a null listener the callback
 * is skipped.
 */
package com.garvator.bluesharktv.navigation;

import android.view.animation.Animation;

import com.garvator.bluesharktv.view.live.LiveFloatingView;

final class ForwardEndListener implements Animation.AnimationListener {
    final ViewTransitionUtils.TransitionListener listener;

    ForwardEndListener(ViewTransitionUtils.TransitionListener listener) {
        this.listener = listener;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        LiveFloatingView.isAnimation = false;
        if (listener != null) {
            listener.end();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
