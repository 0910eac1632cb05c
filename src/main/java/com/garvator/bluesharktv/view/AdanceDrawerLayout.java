package com.garvator.bluesharktv.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * DrawerLayout used by the anchor verification screen for its game drawer.
 */
public class AdanceDrawerLayout extends DrawerLayout {

    public AdanceDrawerLayout(Context context) {
        super(context);
    }

    public AdanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
