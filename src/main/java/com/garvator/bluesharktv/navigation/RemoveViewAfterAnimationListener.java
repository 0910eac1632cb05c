/*
 * Ends a slide-out started by ViewTransitionUtils.slideGroupWithListener. It schedules removal of
 * the animated group from its container, clears the shared isAnimation flag and reports the
 * caller's index through TransitionListener.end(int).
 */
package com.garvator.bluesharktv.navigation;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.garvator.bluesharktv.view.live.LiveFloatingView;

final class RemoveViewAfterAnimationListener implements Animation.AnimationListener {

    final ViewGroup container;
    /**
     * parent is the animated view, and container is the group it is removed from.
     */
    final ViewGroup parent;
    final ViewTransitionUtils.TransitionListener listener;
    final int index;

    RemoveViewAfterAnimationListener(ViewGroup container, ViewGroup parent,
            ViewTransitionUtils.TransitionListener listener, int index) {
        this.container = container;
        this.parent = parent;
        this.listener = listener;
        this.index = index;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Removal is posted to the shared handler, so it runs after this callback returns and
        // after listener.end(index).
        ViewTransitionUtils.handler.post(new ViewRemovalTask(this));
        LiveFloatingView.isAnimation = false;
        if (listener != null) {
            listener.end(index);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
