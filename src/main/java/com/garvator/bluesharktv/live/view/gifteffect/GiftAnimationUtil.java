package com.garvator.bluesharktv.live.view.gifteffect;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Animations of the combo gift banner.
 */
public class GiftAnimationUtil {

    /**
     * The "x N" count pops: it starts enlarged and see-through, shrinks below its size and settles
     * at full size (480 ms a round). The caller starts the returned animator.
     *
     * @param repeatCount extra rounds after the first, 0 for one pop
     */
    public static ObjectAnimator scaleGiftNum(View target, int repeatCount) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.7f, 0.8f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.7f, 0.8f, 1f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY, alpha).setDuration(480);
        animator.setRepeatCount(repeatCount);
        return animator;
    }
}
