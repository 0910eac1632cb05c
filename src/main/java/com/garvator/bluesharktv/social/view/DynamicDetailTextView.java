/*
 * A TextView subclass with no behavior of its own beyond carrying two static flags.
 */
package com.garvator.bluesharktv.social.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DynamicDetailTextView extends TextView {

    /**
     * Both flags are static, so they are shared by every instance and by any code that reads or
     * writes them, rather than kept per view.
     */
    public static boolean isLong = false;

    public static boolean isClick = false;

    public DynamicDetailTextView(Context context) {
        super(context);
    }

    public DynamicDetailTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DynamicDetailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
