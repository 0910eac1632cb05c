/*
 * Wraps a player VideoView in a frame layout for live streams, with a loading overlay that stays
 * visible until playback starts. initPlayer must run first: it loads the native player, builds the
 * VideoView and the overlay, and records the status bar height. The other methods act on that
 * VideoView. Playback callbacks pass through a wrapper that shows or hides the overlay before
 * forwarding them.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlabex.media.player.OEZMediaPlayer;
import com.lanlabex.media.widget.OnPlayerListener;
import com.lanlabex.media.widget.VideoView;
import com.garvator.bluesharktv.controller.live.LiveVideoControl;
import com.garvator.bluesharktv.util.AppInfo;
import com.garvator.bluesharktv.util.DensityUtil;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

public class LiveVideoView extends BaseFrameLayout {

    private VideoView mSurfaceView;
    /**
     * Keeps the VideoView built in initPlayer so that onScreenOn can point mSurfaceView back at
     * it.
     */
    private VideoView mSurfaceViewTemp;
    private LiveVideoControl liveVideoControl;
    View progressLayout;
    private TextView tv_loader;
    /**
     * Status bar height in pixels, read in initPlayer and subtracted from the screen height in
     * landscape.
     */
    private int statusHeight = 0;

    @Override
    protected void initData() {
        super.initData();
        liveVideoControl = new LiveVideoControl(getContext(), this);
    }

    public LiveVideoControl getLiveVideoControl() {
        return liveVideoControl;
    }

    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return 0;
    }

    /**
     * 初始化播放器
     */
    public void initPlayer() {
        OEZMediaPlayer.loadLibrariesOnce(null);
        OEZMediaPlayer.native_profileBegin("liboezplayer.so");
        statusHeight = AppInfo.getStatusBarHeight(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        mSurfaceView = new VideoView(getContext());
        // The overlay is only created here; addLoadLayout is what attaches it to this view.
        progressLayout = new SharkLoadingLayout(getContext());
        progressLayout.setVisibility(View.VISIBLE);
        addView(mSurfaceView, lp);
        mSurfaceViewTemp = mSurfaceView;
    }

    /**
     * 添加视频加载界面
     */
    public void addLoadLayout() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Removing the overlay first lets repeated calls re-add it as the top child instead of
        // adding a view that already has a parent.
        if (progressLayout != null && progressLayout.getParent() != null) {
            removeView(progressLayout);
        }
        addView(progressLayout, lp);
    }

    public void setLoaderText(String text) {
    }

    /**
     * 设置视频
     */
    public void setVideoUrl(String videoUrl) {
        // Needs initPlayer to have run, since this method has no null check.
        mSurfaceView.setVideoPath(videoUrl);
        mSurfaceView.requestFocus();
    }

    /**
     * 重新加载视频链接
     * @param videoUrl
     */
    public void refresh(final String videoUrl) {
        if (mSurfaceView != null) {
            stop();
            // The Handler binds to the calling thread's Looper, so refresh must be called from a
            // thread that has one. The new URL is loaded and started one second after the stop.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVideoUrl(videoUrl);
                    play();
                }
            }, 1000);
        }
    }

    public void play() {
        if (mSurfaceView != null) {
            mSurfaceView.start();
        }
    }

    public void stop() {
        if (mSurfaceView != null) {
            mSurfaceView.stopWhenJump();
        }
    }

    public void pause() {
        if (mSurfaceView != null) {
            mSurfaceView.pause();
        }
    }

    public void resume() {
        if (mSurfaceView != null) {
            mSurfaceView.resume();
        }
    }

    public boolean isPlay() {
        if (mSurfaceView != null) {
            return mSurfaceView.isPlaying();
        }
        return false;
    }

    /**
     * 重新加载视频并按屏幕方向调整播放器
     */
    public void onScreenOn(int screenOrientation, String videoUrl) {
        progressLayout.setVisibility(View.VISIBLE);
        // Restores the VideoView built in initPlayer before loading the new path.
        mSurfaceView = mSurfaceViewTemp;
        mSurfaceView.setVideoPath(videoUrl);
        resetPlayerView(screenOrientation);
    }

    /**
     * 按屏幕方向调整播放器尺寸
     */
    public void resetPlayerView(int mScreenOrientation) {
        DisplayMetrics dm = DensityUtil.getDisplayMetrics(getContext());
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        int mHeight = 0;
        // Portrait keeps a 16:9 box across the full width: a 1080-pixel-wide screen gives 1080 * 9
        // / 16 = 607 after integer division.
        if (mScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mHeight = width * 9 / 16;
        } else {
            // Landscape fills the screen height minus the status bar; for example, 1080 minus a
            // 63-pixel bar gives 1017.
            mHeight = height - statusHeight;
        }
        // The same size is applied to this view and to the VideoView's video layout.
        setLayoutParams(new RelativeLayout.LayoutParams(width, mHeight));
        mSurfaceView.setVideoLayout(width, mHeight);
    }

    /**
     * 销毁播放器
     */
    public void destroy() {
        OEZMediaPlayer.native_profileEnd();
    }

    /**
     * 播放器监听
     * @param listener
     */
    public void setOnPalyerListener(final OnPlayerListener listener) {
        // Does nothing if initPlayer has not run. The listener must be non-null, because each
        // callback forwards to it.
        if (mSurfaceView != null) {
            mSurfaceView.setOnPlayerListener(new OnPlayerListener() {
                @Override
                public void start() {
                    // The overlay is hidden once playback starts and shown again on stop; pause
                    // and resume leave it as it is.
                    progressLayout.setVisibility(View.GONE);
                    listener.start();
                }

                @Override
                public void stop() {
                    progressLayout.setVisibility(View.VISIBLE);
                    listener.stop();
                }

                @Override
                public void pause() {
                    listener.pause();
                }

                @Override
                public void resume() {
                    listener.resume();
                }
            });
        }
    }
}
