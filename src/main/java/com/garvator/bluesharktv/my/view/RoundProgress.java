package com.garvator.bluesharktv.my.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.view.progressbar.RoundProgressBar;

/**
 * Ring progress given as a current value out of a maximum.
 */
public class RoundProgress extends RoundProgressBar {

    public RoundProgress(Context context) {
        super(context);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A max of 0 or less shows an empty ring.
     */
    public void setProgress(int current, int max) {
        setProgress(max > 0 ? (int) (100L * current / max) : 0);
    }
}
