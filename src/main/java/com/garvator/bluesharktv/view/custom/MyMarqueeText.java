/*
 * A TextView subclass that forwards all three constructors to TextView and overrides isFocused
 * only to return the inherited result.
 */
package com.garvator.bluesharktv.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyMarqueeText extends TextView {

    public MyMarqueeText(Context context) {
        super(context);
    }

    public MyMarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMarqueeText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);   
    }

    @Override
    public boolean isFocused() {
        return super.isFocused();
    }
}
