package com.garvator.bluesharktv.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the profit screen, which holds a full-height list and is scrolled from code.
 */
public class SpaceScrollView extends ScrollView {

    public SpaceScrollView(Context context) {
        super(context);
    }

    public SpaceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
