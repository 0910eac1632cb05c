/*
 * Clears the shared LiveFloatingView.isAnimation flag when an animation ends.
 * ViewTransitionUtils.fadeInView sets that flag just before it starts the animation and attaches
 * this listener.
 */
package com.garvator.bluesharktv.navigation;

import android.view.animation.Animation;

import com.garvator.bluesharktv.view.live.LiveFloatingView;

final class AnimationFlagResetListener implements Animation.AnimationListener {

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        LiveFloatingView.isAnimation = false;
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
