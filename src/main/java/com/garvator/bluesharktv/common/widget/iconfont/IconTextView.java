/*
 * Plain TextView subclass with the three standard view constructors and no added behaviour, so
 * layouts can name it for icon glyph text and style it like any TextView.
 */
package com.garvator.bluesharktv.common.widget.iconfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used for icon glyphs (texts such as R.string.iconfont_play).
 */
public class IconTextView extends TextView {

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
