/*
 * MyProgressView whose arc colour is set from the app's main colour resource in both constructors,
 * so spinners made in code and from XML look alike.
 */
package com.garvator.bluesharktv.view.progressbar;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.MyProgressView;

/**
 * Turning arc spinner in the app colour, for light backgrounds.
 */
public class CircularProgress extends MyProgressView {

    public CircularProgress(Context context) {
        super(context);
        setArcColor(getResources().getColor(R.color.cl_main_color_normal));
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setArcColor(getResources().getColor(R.color.cl_main_color_normal));
    }
}
