/*
 * Overlay that holds a vertical and a horizontal child panel, shows the one that suits the current
 * screen orientation, and hides itself after a delay. show() makes it visible and arms a single
 * hideRunnable on mHandler, and resetFloatView() picks which child panel is visible. Data and
 * collection updates go only to the horizontal panel. Clicks from both children come back through
 * onChildViewClick, which passes codes 34, 35 and 36 to the base class and drops any other code.
 */
package com.garvator.bluesharktv.view.ondemand;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.VideoEntity;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class VideoFloatView extends BaseFrameLayout implements OnChildViewClickListener {

    @Nullable
    @BindView(R.id.video_float_vertical)
    VideoFloatVerticalView verticalView;
    @Nullable
    @BindView(R.id.video_float_horizontal)
    VideoFloatHorizontalView horizontalView;

    /**
     * Auto-hide delay in milliseconds: 3 * 1000 = 3000.
     */
    private int showTime = 3 * 1000;

    public VideoFloatView(Context context) {
        super(context);
    }

    public VideoFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_video_floatview;
    }

    @Override
    protected void initListener() {
        super.initListener();
        verticalView.setOnChildViewClickListener(this);
        horizontalView.setOnChildViewClickListener(this);
    }

    public void show() {
        setVisibility(VISIBLE);
        hideAfterThreeSeconds();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Created without a looper argument, so hideRunnable runs on the thread that built this view.
     */
    Handler mHandler = new Handler();

    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private void hideAfterThreeSeconds() {
        // Cancelling first keeps only one hide pending at a time: calling show() at 0 s and again
        // at 2 s hides the view at 5 s, not at 3 s.
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, showTime);
    }

    public void resetFloatView(int orientation) {
        // Expects the parent to be a RelativeLayout; the cast throws for any other params type.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            verticalView.setVisibility(VISIBLE);
            horizontalView.setVisibility(GONE);
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            verticalView.setVisibility(GONE);
            horizontalView.setVisibility(VISIBLE);
        }
        // Setting the params again makes the new height take effect in the next layout pass.
        setLayoutParams(layoutParams);
    }

    public void updateView(VideoEntity data) {
        horizontalView.updateView(data);
    }

    public void updateCollection(boolean isAdd) {
        horizontalView.updateCollection(isAdd);
    }

    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        if (action == 34) {
            super.onChildViewClick(childView, action, obj);
        } else if (action == 35) {
            super.onChildViewClick(childView, action, obj);
        } else if (action == 36) {
            super.onChildViewClick(childView, action, obj);
        }
    }
}
