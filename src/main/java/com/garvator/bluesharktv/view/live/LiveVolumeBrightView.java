/*
 * Overlay that turns vertical swipes into media volume changes on the right third of the screen
 * and window brightness changes on the left third, showing an icon and a 0–100 bar while
 * adjusting. A baseline volume or brightness is read at the first qualifying move of a gesture.
 * Each move then sets baseline plus the swipe fraction, so values track total finger travel rather
 * than accumulate. A handler hides the view shortly after start-up and again after each lifted
 * finger.
 */
package com.garvator.bluesharktv.view.live;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class LiveVolumeBrightView extends BaseFrameLayout {

    @Nullable
    @BindView(R.id.imv_icon)
    protected ImageView imv_icon;

    @Nullable
    @BindView(R.id.lrv_view)
    protected LiveRectView lrv_view;

    private AudioManager mAudioManager;
    /**
     * 最大声音
     */
    private int mMaxVolume;
    /**
     * 当前声音
     */
    private int mVolume = -1;
    /**
     * 当前亮度
     */
    private float mBright = -1f;

    private Handler mDismissHandler;

    public LiveVolumeBrightView(Context context) {
        super(context);
    }

    public LiveVolumeBrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_live_volume_bright_view;
    }


    @Override
    protected void initData() {
        super.initData();
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //设置消失
        mDismissHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                setVisibility(View.GONE);
            }
        };
        // Hides the overlay half a second after initialisation.
        mDismissHandler.sendEmptyMessageDelayed(0,500);
    }

    /**
     * Raw screen coordinates of ACTION_DOWN. They are not updated during moves, so deltas are
     * measured from the gesture start.
     */
    private float lastY = 0,lastX = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe must start beyond two thirds of the width (or before one third) and move
                // more than 200 px vertically; the middle third and shorter moves are ignored.
                // Upward motion gives a positive fraction of the screen height.
                if(lastX > screenWidth * 2 / 3 && Math.abs(lastY - event.getRawY()) > 200){
                    onVolumeSlide((lastY - event.getRawY()) / screenHeight);
                }else if(lastX < screenWidth / 3 && Math.abs(lastY - event.getRawY()) > 200){
                    onBrightnessSlide((lastY - event.getRawY()) / screenHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
                mVolume = -1;
                mBright = -1f;
                mDismissHandler.removeMessages(0);
                // Resets both baselines and hides the overlay 100 ms after the finger lifts.
                mDismissHandler.sendEmptyMessageDelayed(0, 100);
                break;
        }
        return super.onTouchEvent(event);
    }

    //改变音量大小  /*负数 音量减小  正数音量增大*/
    private void onVolumeSlide(float percent) {
        imv_icon.setImageResource(R.mipmap.live_volume_icon);
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        // Example with max 15 and baseline 5: a swipe up half the screen gives 0.5*15+5 = 12.5,
        // truncated to 12 and shown as 12*100/15 = 80. The result is clamped to 0..max.
        int index = (int) (percent * mMaxVolume + mVolume);
        if (index > mMaxVolume) index = mMaxVolume;
        else if (index < 0) index = 0;

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        //更新UI
        resetRectView(index * 100 / mMaxVolume);
        setVisibility(VISIBLE);
    }

    /**
     * 滑动改变亮度
     */
    public void onBrightnessSlide(float percent) {
        imv_icon.setImageResource(R.mipmap.live_bright_icon);
        if (mBright == -1f) {
            // A negative window brightness means the window follows the system setting, so the
            // baseline falls back to the system value scaled from 0..255 to 0..1.
            mBright = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            if (mBright < 0) mBright = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
        }

        // Example: a baseline of 0.4 plus an upward swipe of 0.3 screen heights gives 0.7, shown
        // as 70. The lower clamp of 0.01 keeps brightness above zero.
        float newBright = mBright + percent;
        if (newBright > 1.0f)newBright = 1.0f;
        else if (newBright <= 0.01f)newBright = 0.01f;

        WindowManager.LayoutParams attributes = ((Activity) getContext()).getWindow().getAttributes();
        attributes.screenBrightness = newBright;
        ((Activity) getContext()).getWindow().setAttributes(attributes);
        //更新UI
        resetRectView((int) (100 * newBright));
        setVisibility(VISIBLE);
    }

    /**
     * Clamps to 0..100 before drawing, since the bar's maximum is fixed at 100.
     */
    private void resetRectView(int index) {
        if (index > 100) index = 100;
        else if (index < 0) index = 0;
        lrv_view.setProgress(index);
        lrv_view.setMaxProgress(100);
        lrv_view.invalidate();
    }


}
