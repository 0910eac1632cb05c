/*
 * Wraps the LiveVideoView of a live room, covering playback, pause with a toast, stop, teardown,
 * orientation changes and choosing a stream by definition. close destroys the view and drops the
 * reference. After that, play, stop and screenOn find it null and return without doing anything.
 */
package com.garvator.bluesharktv.controller.live;

import android.content.Context;
import android.text.TextUtils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.view.live.LiveToast;
import com.garvator.bluesharktv.view.live.LiveVideoView;

public class LiveVideoControl extends BaseLiveControl {

    private LiveVideoView lvv_live_video; //视频播放控件

    public LiveVideoControl(Context context, LiveVideoView lvv_live_video){
        super(context);
        this.lvv_live_video = lvv_live_video;
    }

    /**
     * 开始直播或停止视频
     */
    public void doPlay(boolean isPlay){
        if(isPlay){
            lvv_live_video.play();
        }else{
            lvv_live_video.pause();
            // Pausing always tells the user through a LiveToast that the video stopped on its own.
            LiveToast.show(context, R.string.live_video_auto_stop);
        }
    }

    /**
     * 关闭视频
     */
    public void close(){
        if(lvv_live_video != null){
            lvv_live_video.destroy();
            lvv_live_video = null;
        }
    }

    /**
     * 地址不为空时开始播放
     * @param url
     */
    public void play(String url){
        // The url only gates the call. It is not passed on, so the view plays whatever source it
        // already holds.
        if(TextUtils.isEmpty(url) || lvv_live_video == null){
            return;
        }
        lvv_live_video.play();
    }

    public void stop(){
        if(lvv_live_video != null){
            lvv_live_video.stop();
        }
    }

    /**
     * 横竖屏处理
     */
    public void screenOn(int type, String url){
        if(lvv_live_video != null){
            // The type and url are passed to the view first, then playback restarts on the new
            // setup.
            lvv_live_video.onScreenOn(type, url);
            lvv_live_video.play();
        }
    }

    /**
     * 清晰度处理
     */
    public String playDefVideo(int type, LiveRoomInfoEntity livingInfo){
        String videoPlay = "";
        if(livingInfo != null){
            // Type 0 is low, 1 is standard and 2 is high. Any other type keeps the empty string,
            // which then falls back to standard, as does a missing URL, for example type 2 with no
            // high-definition URL.
            switch (type) {
                case 0:
                    videoPlay = livingInfo.getLowDefinitionUrl();
                    break;
                case 1:
                    videoPlay = livingInfo.getStandardDefinitionUrl();
                    break;
                case 2:
                    videoPlay = livingInfo.getHighDefinitionUrl();
                    break;
            }
            if(TextUtils.isEmpty(videoPlay)){
                videoPlay = livingInfo.getStandardDefinitionUrl();
            }

            // The chosen URL is pushed to the view. A null livingInfo skips this and returns an
            // empty string.
            lvv_live_video.refresh(videoPlay);
        }
        return videoPlay;
    }

}
