/*
 * Hosts a PLVideoView built in code, with an AndroidMediaController over it, a loading spinner and
 * a centred play button. It turns controller events into play-button and orientation changes.
 * layoutId returns 0, and the children shown here are all created in code. addLoadLayout must run
 * before the player reports info, and initPlayer must run before setUrl, resetPlayerView,
 * startPlayer, showStopBtn or the controller wrappers. Flower events go up through the inherited
 * onChildViewClick, while play/pause and completion toggle the play button through the shared
 * isStopBtnShow flag.
 */
package com.garvator.bluesharktv.view.ondemand;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlabex.media.widget.AndroidMediaController;
import com.lanlabex.media.widget.OEZMediaController;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.view.MyProgressView;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 点播视频
 */

public class OndemandVideoView extends BaseFrameLayout implements OnChildViewClickListener{
    /**
     * oez播放器
     */
    private AndroidMediaController mMediaController;
    private PLVideoView videoView;
    private VideoFloatView videoFloatView;
    /**
     * Created by addLoadLayout. The info listener shows or hides it, so it must exist before
     * playback reports any info.
     */
    View progressView;
    ImageView ivStop;
    /**
     * True while showStopBtn has the play button shown. showStopBtn flips it and startPlayer
     * clears it.
     */
    private boolean isStopBtnShow;
    /**屏幕旋转的方向*/
    int orientation = Configuration.ORIENTATION_PORTRAIT;

    public OndemandVideoView(Context context) {
        super(context);
    }

    public OndemandVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return 0;
    }

    public void setVideoFloatView(VideoFloatView videoFloatView) {
        this.videoFloatView = videoFloatView;
    }

    /**
     * 添加加载转圈
     */
    public void addLoadLayout() {
        progressView = new MyProgressView(getContext());
        // A fixed size of 120 by 120 pixels, centred in this view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(120, 120);
        params.gravity = Gravity.CENTER;
        addView(progressView, params);
    }

    /**
     * 初始化播放器
     */
    public void initPlayer(String url) {
        // MATCH_PARENT both ways, so the video fills this view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        videoView = new PLVideoView(getContext());
        videoView.setDisplayAspectRatio(2);
        addView(videoView, params);
        mMediaController = new AndroidMediaController(getContext(),false);
        // The float view must already be set with setVideoFloatView, because the controller
        // receives it only here.
        mMediaController.setVideoFloatView(videoFloatView);
        videoView.setMediaController(mMediaController);

        // A null or empty url builds the player without playing; setUrl can start playback later.
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoPath(url);
            videoView.start();
        }

        // The play button starts hidden and sits centred over the video.
        ivStop = new ImageView(getContext());
        ivStop.setImageResource(R.mipmap.icon_video_play);
        ivStop.setContentDescription(getResources().getString(R.string.controller_play));
        ivStop.setVisibility(View.GONE);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER;
        addView(ivStop, params1);

        /**
         * 设置监听
         */
        videoView.setOnInfoListener(new PLMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(PLMediaPlayer plMediaPlayer, int i, int i1) {
                // Info code 701 shows the spinner, and every other info code hides it.
                if (i==701) {
                    progressView.setVisibility(VISIBLE);
                }else{
                    progressView.setVisibility(GONE);
                }
                return false;
            }
        });

        videoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer plMediaPlayer) {
                // Completion only shows the play button; isStopBtnShow is left as it was.
                ivStop.setVisibility(View.VISIBLE);
            }
        });

        ivStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the play button resumes playback through the controller and hides the
                // button.
                startPlayer();
            }
        });
        /**点击上上方大屏幕*/
        mMediaController.setClickIsFullScreenListener(new OEZMediaController.onClickIsFullScreenListener() {
            // Toggles by the orientation last passed to resetPlayerView. Any non-portrait value
            // requests portrait, and portrait requests landscape. getContext() must be an
            // Activity, or the cast throws.
            @Override
            public void setOnClickIsFullScreen() {
                //点击了全屏
                if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                    ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 切换竖的
                } else {
                    ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 切换横
                }
            }
        });
        // Controller clicks come back through onChildViewClick below.
        mMediaController.setOnChildViewClickListener(this);
    }

    /**
     * 播放视频
     */
    public void setUrl(String url) {
        // Needs initPlayer to have run first, since videoView is created there.
        videoView.setVideoPath(url);
        videoView.start();
    }

    /**
     * 重置播放器信息
     */
    public void resetPlayerView(int Orientation) {
        // Stored so the fullscreen toggle knows which way to switch.
        orientation=Orientation;
        DisplayMetrics displayMetrics = ScreenUtils.getScreenMetrics(getContext());
        int screenWidth = displayMetrics.widthPixels;
        // The cast requires this view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Non-portrait fills the parent and shows the flower control. Portrait uses the full
        // screen width and a height converted from 240dp, and hides the flower control.
        if (Orientation != Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = RelativeLayout.LayoutParams.FILL_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.FILL_PARENT;
            mMediaController.showFlower(true);
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = ScreenUtils.dipToPx(240.0F, getContext());
            mMediaController.showFlower(false);
        }
        setLayoutParams(layoutParams);
    }

    /**
     * 启动播放器
     */
    final void startPlayer() {
        // Clears the flag first, so the next showStopBtn shows the button again.
        isStopBtnShow = false;
        ivStop.setVisibility(GONE);
        mMediaController.startPlayer();
    }

    /**
     * 显示停止按钮
     */
    public void showStopBtn() {
        // Alternates between two results. A first call shows the play button. A second call hides
        // it and restarts playback through startPlayer.
        if (isStopBtnShow) {
            ivStop.setVisibility(GONE);
            isStopBtnShow = false;
            startPlayer();
        } else {
            ivStop.setVisibility(View.VISIBLE);
            isStopBtnShow = true;
        }
    }

    /**
     * 视频播放观看时间
     */
    public void setCurrentPosition() {

    }

    @Override
    public void onChildViewClick(View view, int from, Object obj) {
        // The flower is forwarded upward with its payload dropped; the end of playback also
        // refreshes the pause button before toggling; play/pause only toggles. Other codes are
        // ignored.
        switch (from) {
            case OEZMediaController.ACTION_FLOWER:
                super.onChildViewClick(view, from, null);
                break;
            case OEZMediaController.ACTION_COMPLETED:
                // The controller's pause button is refreshed before the play button is toggled.
                mMediaController.updatePauseBtn();
                showStopBtn();
                break;
            case OEZMediaController.ACTION_PLAY_PAUSE:
                showStopBtn();
                break;
        }
    }

    /**
     * 关闭提示
     */
    public void hideController() {
        mMediaController.hide();
    }

    /**
     * 显示提示
     */
    public void showMediaControl() {
        mMediaController.show();
    }

    /**
     * 更新鲜花数量
     */
    public void updateFlowerNum(String flowerNum) {
        mMediaController.updateFlowerNum(flowerNum);
    }

    /**
     * play, pause and release each check their player object, so they do nothing before
     * initPlayer.
     */
    public void play() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void release() {
        // Hides the controller and stops playback. No children are removed and no fields are
        // cleared.
        if (mMediaController != null) {
            mMediaController.hide();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
