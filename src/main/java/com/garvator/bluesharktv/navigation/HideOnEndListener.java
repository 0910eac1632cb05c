/*
 * Finishes a hide transition: when the animation ends, the view is set to GONE, the shared
 * isAnimation flag is cleared and the optional TransitionListener.end() runs.
 */
package com.garvator.bluesharktv.navigation;

import android.view.View;
import android.view.animation.Animation;

import com.garvator.bluesharktv.view.live.LiveFloatingView;

final class HideOnEndListener implements Animation.AnimationListener {
    final View view;
    final ViewTransitionUtils.TransitionListener listener;

    HideOnEndListener(View view, ViewTransitionUtils.TransitionListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // GONE is set only here, so the view stays visible for the whole slide-out.
        this.view.setVisibility(View.GONE);
        LiveFloatingView.isAnimation = false;
        if (listener != null) {
            listener.end();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
