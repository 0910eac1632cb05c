/*
 * Concrete toolbar that only supplies the view_input layout to InputToolBar, whose bindings then
 * expect the edittext, ll_hotwords and rl_send views in it.
 */
package com.garvator.bluesharktv.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.R;

/**
 * Function:输入框UI实现
 * Use @see InputToolBar
 */
public class InputToolBarStyle extends InputToolBar {

    public InputToolBarStyle(Context context) {
        super(context);
    }

    public InputToolBarStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_input;
    }
}
