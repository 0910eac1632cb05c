/*
 * Forwards each repeat of a ScrollingTextSpan's scroll animator to the span's RepeatListener, if
 * one is set; with no listener, repeats are ignored.
 */
package com.garvator.bluesharktv.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RepeatAnimatorListener extends AnimatorListenerAdapter {
    final ScrollingTextSpan scrollSpan;

    RepeatAnimatorListener(ScrollingTextSpan span) {
        this.scrollSpan = span;
    }

    public void onAnimationRepeat(Animator animation) {
        if (this.scrollSpan.listener != null) {
            this.scrollSpan.listener.onRepeat();
        }
    }
}
