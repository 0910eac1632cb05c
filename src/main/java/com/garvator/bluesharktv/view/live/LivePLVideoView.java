/*
 * Wraps a PLVideoTextureView in a frame and stacks optional cover images and a loading spinner
 * above it as extra children. initView creates the player, initData applies its options and
 * creates the P2P controller, and initListener reacts to player info events, so initView must run
 * before the other two. Info events remove the covers on first render, and around buffering they
 * pause playback, show the spinner, then resume. A URL passes through the P2P controller when that
 * mode is on, and the final path is kept in rtmpStr so playDecode can reload it.
 */
package com.garvator.bluesharktv.view.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlabex.media.widget.OnPlayerListener;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.controller.MediaP2PController;
import com.garvator.bluesharktv.live.constants.BitmapBlur;
import com.garvator.bluesharktv.view.MyProgressView;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;

/**
 * 直播播放器view 目前只支持七牛
 */
public class LivePLVideoView extends BaseFrameLayout {

    PLVideoTextureView videoView;//七牛播放器

    SimpleDraweeView ivCover;//封面图
    ImageView imageView;//本地封面图

    /**
     * Reset by each setCover call; after the first render event removes the covers it stays true
     * until the next setCover.
     */
    boolean isCoverRemoved;
    /**
     * Set only when buffering paused playing video, so the end of buffering resumes only what it
     * paused.
     */
    boolean needResume;

    private OnPlayerListener onPlayerListener;
    View progressView;
    /**
     * Path last handed to the player: either the caller's URL or the P2P address derived from it.
     */
    private String rtmpStr;

    private MediaP2PController mediaP2PController;

    /**
     * Set by setOnP2p; read when a URL is set and when playback stops.
     */
    private boolean onP2p = false;

    private Context mContext;

    public LivePLVideoView(Context context) {
        super(context);
        mContext = context;
    }

    public LivePLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected int layoutId() {
        // No layout resource; every child is added in code.
        return 0;
    }

    /**
     * 初始播放器view
     */
    @Override
    protected void initView() {
        super.initView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        videoView = new PLVideoTextureView(getContext());
        // Added first, so covers and the spinner added later are drawn above the video.
        addView(videoView, params);
    }

    /**
     * 设置封面图
     */
    public void setCover(String url) {
        // The network cover view is created once and reused until a render event removes and nulls
        // it.
        if (ivCover == null) {
            ivCover = new SimpleDraweeView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            addView(ivCover, params);
        }
        ivCover.setImageURI(url);
        isCoverRemoved = false;
    }

    /**
     * 设置本地封面图
     */
    public void setCover(int resId){
        // CENTER_CROP fills the frame with the local image, cropping edges rather than leaving
        // bars.
        if(imageView == null){
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            addView(imageView, params);
        }
        imageView.setImageResource(resId);
        isCoverRemoved = false;
    }

    /**
     * 设置视频大小显示
     */
    public void setDisplayType() {
        if (videoView != null) {
            videoView.setDisplayAspectRatio(2); //全屏铺
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        initViedoOptions();
        // The controller is created after the options and is used only when setOnP2p has enabled
        // P2P.
        mediaP2PController = new MediaP2PController(getContext());
    }

    /**
     * 初始化视频参数
     */
    private void initViedoOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);//准备超时时间
        options.setInteger("get-av-frame-timeout", 10 * 1000);  //从服务器接受数据超时时间
        options.setInteger("live-streaming", 1);//1-直播 0-点播
        options.setInteger("delay-optimization", 1);// 1代表开启
        // The stored SP_MEDIA_CODEC string must parse as an integer, or parseInt throws; when the
        // key is missing, 1 is used.
        options.setInteger("mediacodec", Integer.parseInt(PrefsUtils.getString(getContext(), "SP_MEDIA_CODEC", "1")));
        options.setInteger("start-on-prepared",0);//控制准备好后是否自己开始播放，1代表开启，0代表不开启

        // playDecode calls this again, so a changed codec preference takes effect on the next
        // load.
        videoView.setAVOptions(options);
    }

    @Override
    protected void initListener() {
        super.initListener();
        videoView.setOnInfoListener(new PLMediaPlayer.OnInfoListener(){
            @Override
            public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
                switch (what) {
                    case 3: // 开始渲染
                        // Covers are removed on the first render event after a cover is set.
                        // setCover resets the flag.
                        if (!isCoverRemoved) {
                            if (ivCover != null) {
                                removeView(ivCover);
                                ivCover = null;
                            }
                            if(imageView != null){
                                removeView(imageView);
                                imageView = null;
                            }
                            isCoverRemoved = true;
                        }
                        break;
                    case 701: // 开始缓冲
                        // Pauses only when video is playing, but the spinner is shown whether or
                        // not it paused.
                        if (isPlaying() && videoView != null) {
                            pause();
                            needResume = true;
                        }
                        if(progressView != null){
                            progressView.setVisibility(VISIBLE);
                        }
                        break;
                    case 702: // 缓冲结束
                        if(needResume && videoView != null){
                            play();
                            needResume = false;
                        }
                        if(progressView != null){
                            progressView.setVisibility(GONE);
                        }
                        break;
                    // Every event other than 3 and 701 hides the spinner.
                    default:
                        if(progressView != null){
                            progressView.setVisibility(GONE);
                        }
                        break;
                }
                // Returning false reports the event as not handled.
                return false;
            }
        });
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener onErrorListener) {
        videoView.setOnErrorListener(onErrorListener);
    }

    public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
        this.onPlayerListener = onPlayerListener;
    }

    public void setOnP2p(String onP2p) {
        // Only the exact string "1" enables P2P; null or any other value disables it.
        if("1".equals(onP2p)){
            this.onP2p = true;
        }else{
            this.onP2p = false;
        }
    }

    /**
     * 播放器加载进度
     */
    public void addProgressView() {
        if (progressView == null) {
            progressView = new MyProgressView(getContext());
            // The spinner is 120 by 120 pixels, not dp, centered over the video.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(120, 120);
            params.gravity = Gravity.CENTER;
            addView(progressView, params);
        } else {
            // A second call returns here, so the playing check below applies only when the spinner
            // is first created.
            return;
        }
        if (isPlaying()) {
            progressView.setVisibility(GONE);
        }
    }

    public void showProgressView(){
        if(progressView != null){
            progressView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置视频地址
     */
    public void setVideoUrl(String url) {
        doSetUrl(url);
        videoView.requestFocus();
    }

    private void doSetUrl(String url) {
        if(onP2p && mediaP2PController != null){
            String p2pStr = mediaP2PController.onCreate(url);
            // An empty result from the controller falls back to the original URL.
            if(!TextUtils.isEmpty(p2pStr)){
                rtmpStr = p2pStr;
            }else{
                rtmpStr = url;
            }
        }else{
            rtmpStr = url;
        }
        videoView.setVideoPath(rtmpStr);
    }

    public void play() {
        // Both play and pause check the current state, so repeated calls do nothing.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void pause() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void stopPlayBack() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // The P2P controller is stopped only when P2P is on at the time of this call.
        if(onP2p && mediaP2PController != null){
            mediaP2PController.onStop();
        }
    }

    public void refresh(String url) {
        stopPlayBack();
        setVideoUrl(url);
        play();
    }

    /**
     * A null URL is a no-op and is returned as is; otherwise playback restarts and the listener's
     * start is called afterwards.
     */
    public String playDefVideo(String url) {
        if (url != null) {
            refresh(url);
            if (onPlayerListener != null) {
                onPlayerListener.start();
            }
        }
        return url;
    }

    /**
     * Reloads the current stream with freshly built options; with P2P on, rtmpStr, which may
     * already be a P2P address, goes through the controller again.
     */
    public void playDecode(){
        stopPlayBack();
        initViedoOptions();
        setVideoUrl(rtmpStr);
        play();
    }

    public boolean isPlaying() {
        return videoView != null ? videoView.isPlaying() : false;
    }

    /**
     * 重置播放布局
     *
     * @param playerKind 1:小屏 其他:全屏
     */
    public void resetPlayerView(int playerKind) {
        int width = ScreenUtils.getScreenMetrics(getContext()).widthPixels;
        int height;
        if (playerKind == 1) {
            height = ScreenUtils.dipToPx(200.0F);
        } else {
            height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        // These RelativeLayout params and the BELOW rule take effect only when the parent is a
        // RelativeLayout containing a view with id view_top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.view_top);
        setLayoutParams(layoutParams);
    }

    /**
     * 获取模糊处理后的视频图片
     */
    public Bitmap getBlurImg() {
        Bitmap blurBitmap= null;
        if(videoView != null){
            // TextureView.getBitmap copies the frame currently displayed, at the view's size.
            Bitmap thisBitmap=videoView.getTextureView().getBitmap();
            blurBitmap= BitmapBlur.blur(getContext(), thisBitmap, 20);
        }
        // Null when there is no player view.
        return blurBitmap;
    }

}
