/*
 * Plays a recorded stream from a URL in a video view built in code, with a loading indicator and a
 * play image layered in the centre. initPlayer creates the video view and the play image, links
 * the playback controller to them, and installs listeners. Call initPlayer before the methods that
 * touch the play image: startPlayer, showStopBtn and setStopVisible use ivStop without a null
 * check. Call addLoadLayout before playback reports info, because the info listener uses
 * progressView. The controller reports actions back through onChildViewClick, which toggles the
 * play image or passes the action on.
 */
package com.garvator.bluesharktv.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.lanlabex.media.widget.OEZPlayBackController;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.view.MyProgressView;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 回看
 */
public class PlayBackVideoView extends BaseFrameLayout implements OnChildViewClickListener {

    /**
     * Null until initPlayer runs, which is why play, pause and release check it.
     */
    private PLVideoView videoView;
    private OEZPlayBackController mMediaController;//自定义播放回看时的但单质控制器
    View progressView;//progress view
    ImageView ivStop;
    /**
     * Kept equal to whether ivStop is visible; each method that changes one also changes the
     * other.
     */
    boolean isStopBtnShow;//停止按钮是否显示
    public PlayBackVideoView(Context context) {
        super(context);
    }
    public PlayBackVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return 0;
    }


    /**
     * The info listener installed by initPlayer uses progressView, so this must run before any
     * info event arrives.
     */
    public void addLoadLayout() {
        progressView = new MyProgressView(getContext());
        // A fixed 120 by 120 pixel box centred over the view.
        LayoutParams layoutParams = new LayoutParams(120,120);
        layoutParams.gravity = Gravity.CENTER;
        addView(progressView, layoutParams);
    }

    public void initPlayer(String playUrl, OEZPlayBackController controller) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        videoView = new PLVideoView(getContext());
        videoView.setDisplayAspectRatio(2);
        addView(videoView, params);
        //设置视频播放地址
        videoView.setVideoPath(playUrl);
        //开始播放视频
        videoView.start();

        // The controller and the video view are linked both ways: the controller drives the
        // player, the player shows the controller, and the controller's clicks come back to
        // onChildViewClick.
        this.mMediaController = controller;
        this.mMediaController.setMediaPlayer(videoView);
        videoView.setMediaController(this.mMediaController);
        this.mMediaController.setOnChildViewClickListener(this);

        ivStop = new ImageView(getContext());
        ivStop.setImageResource(R.mipmap.icon_video_play);
        ivStop.setContentDescription(getResources().getString(R.string.controller_play));
        ivStop.setVisibility(GONE);
        isStopBtnShow = false;
        LayoutParams btnParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnParam.gravity = Gravity.CENTER;
        // Added after the video view, so the frame layout draws the play image on top of the
        // video.
        addView(ivStop,btnParam);

        videoView.setOnInfoListener(new PLMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
                // Info code 701 shows the loading indicator, and any other info code hides it;
                // returning false leaves the event unconsumed.
                if(what==701){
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
                // When playback ends the play image appears, and tapping it restarts playback
                // through startPlayer.
                ivStop.setVisibility(VISIBLE);
                isStopBtnShow = true;
            }
        });
        ivStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlayer();
            }
        });

    }

    public PLVideoView getVideoView(){
        return videoView;
    }

    /**
     * startPlayer 开始播放
     */
    final void startPlayer(){
        // Only the controller restarts playback; without one this just hides the play image.
        isStopBtnShow = false;
        ivStop.setVisibility(GONE);
        if(mMediaController != null){
            mMediaController.startPlayer();
        }
    }

    /**
     * showStopBtn 显示隐藏stop按钮
     */
    public void showStopBtn(){
            // Toggles the play image: if it is showing, it is hidden and playback restarts;
            // otherwise it is shown and the player is not paused here.
            if(isStopBtnShow){
                ivStop.setVisibility(GONE);
                isStopBtnShow = false;
                startPlayer();
            }else{
                ivStop.setVisibility(VISIBLE);
                isStopBtnShow = true;
            }
    }

    /**
     * setStopVisible 设置stop按钮是否显示
     */
    public void setStopVisible(boolean bVisible){
        if(bVisible){
            ivStop.setVisibility(VISIBLE);
            isStopBtnShow = true;
        }else{
            ivStop.setVisibility(GONE);
            isStopBtnShow = false;
        }
    }

    public void setCurrentPosition(){

    }

    @Override
    public void onChildViewClick(View childView, int action, Object obj) {
        // Action 33 toggles the play image, 37 goes to the base class with the object dropped as
        // null, 39 updates the controller's pause button and then toggles, and other actions are
        // ignored.
        switch (action){
            case 33:
                showStopBtn();
                break;
            case 37:
                super.onChildViewClick(childView, action, null);
                break;
            case 39:
                if(mMediaController != null){
                    mMediaController.updatePauseBtn();
                }
                showStopBtn();
                break;
            default:
                break;
        }
    }

    public void showMediaControl(){
        if(mMediaController != null){
            mMediaController.show();
        }
    }

    /**
     * Hides the controller and stops playback; the child views stay attached.
     */
    public void release(){

        if(mMediaController != null){
            mMediaController.hide();
        }
        if(videoView != null) {
            videoView.stopPlayback();
        }
    }

    public void hideController(){
        if(mMediaController != null){
            mMediaController.hide();
        }
    }

    public void play(){
        if(videoView != null) {
            // Starting and pausing always set the play image to match, hidden while playing and
            // shown while paused.
            videoView.start();
            setStopVisible(false);
        }
    }

    public void pause(){
        if(videoView != null) {
            videoView.pause();
            setStopVisible(true);
        }
    }
}
