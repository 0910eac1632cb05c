/*
 * A frame layout whose content is the view_live_xm layout resource returned from layoutId; it adds
 * no behavior of its own.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class LiveXmView extends BaseFrameLayout {

    public LiveXmView(Context context) {
        super(context);
    }

    public LiveXmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.view_live_xm;
    }
}
