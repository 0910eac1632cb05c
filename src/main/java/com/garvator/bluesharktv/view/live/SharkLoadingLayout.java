/*
 * A frame layout that inflates view_shark_loading and starts a frame-by-frame loading animation on
 * its image as soon as it is constructed.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.Bind;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 闪客加载页面
 */
public class SharkLoadingLayout extends BaseFrameLayout {

    @Nullable
    @Bind(R.id.iv_loading)
    ImageView ivLoading;

    private AnimationDrawable animDrawable;

    public SharkLoadingLayout(Context context) {
        super(context);
        // Runs right after super, so ivLoading must already be bound by then, or showLoading
        // dereferences null.
        showLoading();
    }

    public SharkLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        showLoading();
    }

    @Override
    protected int layoutId() {
        return R.layout.view_shark_loading;
    }

    /**
     * 显示动画
     */
    public void showLoading() {
        ivLoading.setBackgroundResource(R.drawable.shark_loader_drawable);
        // The cast holds only while shark_loader_drawable inflates to an AnimationDrawable, which
        // is what an animation-list resource gives.
        animDrawable = (AnimationDrawable) ivLoading.getBackground();
        animDrawable.start();
    }
}
