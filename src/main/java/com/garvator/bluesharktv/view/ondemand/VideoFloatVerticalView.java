/*
 * A portrait overlay on the video whose back area reports taps through the inherited
 * onChildViewClick with code 34, the same code the landscape overlay's close button sends.
 */
package com.garvator.bluesharktv.view.ondemand;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 竖屏下，视频上层悬浮视图
 */
public class VideoFloatVerticalView extends BaseFrameLayout {
    @Nullable @BindView(R.id.rl_back) RelativeLayout rlBack;

    public VideoFloatVerticalView(Context context) {
        super(context);
    }

    public VideoFloatVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_video_float_vertical;
    }

    /**
     * Bound only to rl_back, so every tap sends code 34 without checking the id.
     */
    @OnClick({R.id.rl_back})
    public void onClick(View v) {
        super.onChildViewClick(v, 34, null);
    }
}
