/*
 * Copies each animated value of a ScrollingTextSpan's animator into its scrollOffset and
 * invalidates the TextView, so draw runs again with the text shifted further.
 */
package com.garvator.bluesharktv.navigation;

import android.animation.ValueAnimator;

class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollingTextSpan scrollSpan;

    ScrollUpdateListener(ScrollingTextSpan span) {
        this.scrollSpan = span;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.scrollSpan.scrollOffset = (Integer) animation.getAnimatedValue();
        this.scrollSpan.textView.invalidate();
    }
}
