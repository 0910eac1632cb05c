/*
 * Wires camera, encoders and RTMP pusher together through events: the static methods post numbered
 * control events and return at once, and ManagerEventListener carries them out later, reading and
 * writing this class's package-private fields. init registers five dispatchers once per instance,
 * starts the ValidSdk check, rebuilds config, sources and camera controller, then posts event 0 so
 * encoders are built and bound asynchronously. Control events reach their handler only after init
 * has registered it, and authenticate gates every control event except 0.
 */
package com.pridelix.StreamPusher;

import android.content.Context;
import android.text.TextUtils;

import cnc.cad.validsdk.ValidParam;
import cnc.cad.validsdk.ValidSdk;

import com.pridelix.StreamPusher.audio.AudioConfig;
import com.pridelix.StreamPusher.config.StreamConfig;
import com.pridelix.StreamPusher.event.AuthEventFactory;
import com.pridelix.StreamPusher.event.ConfigEventFactory;
import com.pridelix.StreamPusher.event.ControlEventFactory;
import com.pridelix.StreamPusher.event.ErrorEventFactory;
import com.pridelix.StreamPusher.event.EventDispatcher;
import com.pridelix.StreamPusher.event.EventFactory;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.event.PushEventBus;
import com.pridelix.StreamPusher.rtmp.RtmpPusher;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.video.VideoConfig;
import com.pridelix.StreamPusher.video.VideoSource;

/**
 * 类   名：控制器，负责连通其它各个模块。
 * 功   能：
 * 1.把Camera、编码器、RtmpPusher三者联系起来；
 * 2.通过事件分发对推流进行控制。
 */
public final class StreamManager {

    /** 状态 */
    SPManager.PushState pushState = new SPManager.PushState();

    /**
     * Held while ManagerEventListener case 0 binds encoders and sources to rtmpPusher.
     */
    final Object lock = new Object();

    /** 本地配置 */
    StreamConfig config = null;

    VideoConfig videoSource = null;         // 视频数据源配置
    AudioConfig audioSource = null;         // 音频数据源配置

    /**
     * Built by ManagerEventListener case 0; null when the track is off or the encoder mode yields
     * none.
     */
    Encoder videoEncoder = null;
    Encoder audioEncoder = null;


    /**
     * A VideoSource or null, set by init; ManagerEventListener casts it back for pause and resume.
     */
    StreamController cameraController = null;
    /**
     * Created with the manager and kept across init calls; only its URL and bindings change.
     */
    RtmpPusher rtmpPusher = new RtmpPusher();

    /** 上下文 */
    public static Context appContext = null;

    /**
     * Stays null when appId or authKey is empty, which makes authenticate reject every control
     * event but 0; once set it is never rebuilt, so a later init with other keys keeps the first
     * ones.
     */
    private ValidParam validParam = null;

    /**
     * Each dispatcher is created and registered on PushEventBus only while still null, so repeated
     * init calls do not register it twice.
     */
    private EventDispatcher managerListener = null;
    private EventDispatcher errorListener = null;
    private EventDispatcher errorCodeListener = null;
    private EventDispatcher infoListener = null;
    private EventDispatcher pushStateListener = null;

    /**
     * 启动推流
     * 主要功能：start push stream task
     */

    public static boolean startPush() {
        // Returns what post returns; the push itself starts later, when ManagerEventListener
        // handles id 1 after authentication.
        return ControlEventFactory.create(1).post();
    }

    /**
     * 设置闪光灯开启或关闭
     * 主要功能：设置手机本身的闪光灯开启或关闭
     *
     * @param enable enum { OFF(0), ON(1) }
     */

    public static boolean setFlashCamera(int enable) {
        // Any value other than 1 becomes 0, e.g. 2 turns the flash off.
        enable = (enable == 1) ? 1 : 0;
        PushEvent event = ControlEventFactory.create(4);
        event.data = enable;
        return event.post();
    }


    /**
     * 修改滤镜类型
     *
     * @param ft type
     */

    public static boolean switchFilter(SPManager.FilterType ft) {
        PushEvent event = ControlEventFactory.create(7);
        // Sends the ordinal; the handler maps it back with FilterType.values().
        event.data = ft.ordinal();
        return event.post();
    }

    /**
     * 停止推流
     * 主要功能：stop push stream task
     */

    public static boolean stopPush() {
        return ControlEventFactory.create(2).post();
    }

    /**
     * 设置静音
     * 主要功能：设置采集音频的静音和非静音
     *
     * @param enable enum { OFF(0), ON(1) }
     */

    public static boolean setMute(int enable) {
        // Same normalization as setFlashCamera: only 1 mutes, so -1 or 2 unmutes.
        enable = (enable == 1) ? 1 : 0;
        PushEvent event = ControlEventFactory.create(5);
        event.data = enable;
        return event.post();
    }

    /**
     * 切换前后摄像头
     */
    public static boolean switchCamera() {
        return ControlEventFactory.create(3).post();
    }


    public static boolean setManualFocus(int enable) {
        // Sent as is; the handler treats only 1 as manual focus.
        PushEvent event = ControlEventFactory.create(11);
        event.data = enable;
        return event.post();
    }

    /**
     * 翻转摄像头
     */

    public static boolean flipCamera() {
        return ControlEventFactory.create(6).post();
    }

    /**
     * 音频循环流开关
     *
     * @param enable enum { OFF(0), ON(1) }
     */
    public static boolean setAudioLoop(int enable) {
        // Not normalized here; the handler enables the loop only for 1.
        PushEvent event = ControlEventFactory.create(12);
        event.data = enable;
        return event.post();
    }

    /**
     * 恢复视频源
     */

    public static boolean resume() {
        return ControlEventFactory.create(9, true).post();
    }

    /**
     * 暂停视频源
     */

    public static boolean pause() {
        return ControlEventFactory.create(10, true).post();
    }


    /**
     * 初始化SDK
     * 功   能：注册事件监听，发起鉴权，并且配置必要参数
     *
     * @param context   上下文
     * @param spConfig    配置参数
     */
    public final void init(Context context, SPConfig spConfig) {

        // appContext is static, so it is shared by every instance; it is set again below while
        // validParam is still null.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }

        if (managerListener == null) {
            managerListener = new ManagerEventListener(this);
            // Each dispatcher is tagged with the simple name of one event factory; the control
            // handler also gets ThreadMode.SINGLE.
            managerListener.setTag(ControlEventFactory.class.getSimpleName())
                    .setThreadMode(EventDispatcher.ThreadMode.SINGLE);
            PushEventBus.getInstance().register(managerListener);
        }

        if (errorListener == null) {
            errorListener = new ErrorNotifier(this);
            errorListener.setTag(ErrorEventFactory.class.getSimpleName());
            PushEventBus.getInstance().register(errorListener);
        }

        if (errorCodeListener == null) {
            errorCodeListener = new ErrorCodeNotifier(this);
            errorCodeListener.setTag(AuthEventFactory.class.getSimpleName());
            PushEventBus.getInstance().register(errorCodeListener);
        }

        if (infoListener == null) {
            infoListener = new EventHandler(this);
            infoListener.setTag(ConfigEventFactory.class.getSimpleName());
            PushEventBus.getInstance().register(infoListener);
        }

        if (pushStateListener == null) {
            pushStateListener = new PushStateEventListener(this);
            pushStateListener.setTag(EventFactory.class.getSimpleName())
                    .setThreadMode(EventDispatcher.ThreadMode.POSTING);
            PushEventBus.getInstance().register(pushStateListener);
        }

        // Authentication is set up only while validParam is null: an empty appId or authKey posts
        // error 1101 and leaves it null, so this block runs again on the next init; otherwise
        // ValidSdk.valid starts the check that authenticate later polls.
        if (validParam == null) {
            appContext = context.getApplicationContext();

            String appId = spConfig.getAppId();
            String authKey = spConfig.getAuthKey();
            if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(authKey)){
                ALog.e("Manager", "authenticate appId or authKey is empty, you must provider all of them.");
                this.validParam = null;
            } else {
                this.validParam = new ValidParam("STREAMER_SDK", 1, appId, authKey);
            }

            if (this.validParam == null) {
                PushEvent pushEvent = ErrorEventFactory.create(1101);
                pushEvent.message = "appId or authKey is empty";
                pushEvent.post();
            } else {
                ValidSdk.valid(this.validParam, appContext, null, 1, true);
            }
        }

        // pushState is reset before the new config is read; the flags cleared below then make case
        // 0 of ManagerEventListener bind a disabled track as null.
        pushState.reset();

        config = new StreamConfig(spConfig);

        if (config.hasVideo) {
            videoSource = new VideoConfig(appContext, config);
        } else {
            videoSource = null;
            pushState.hasVideo = false;
        }

        if (config.hasAudio) {
            audioSource = new AudioConfig(config);
        } else {
            audioSource = null;
            pushState.hasAudio = false;
        }

        ALog.d("Manager", "initVideoSource ...");
        // The previous camera controller is stopped before it is replaced or dropped.
        if (cameraController != null) {
            cameraController.stop();
        }
        if (videoSource != null) {
            cameraController = new VideoSource(videoSource);
            cameraController.setSurfaceView(config.surfaceView);
        } else {
            cameraController = null;
        }

        // 编码器与推流器的初始化通过事件异步完成
        ControlEventFactory.create(0, true).post();
    }

    /**
     * 设置参数
     * 功   能：保存此次SDK需要的参数，推流时不可修改
     *
     * @param config 新的配置参数
     * @return 设置是否成功
     */
    public final boolean setConfig(SPConfig config) {
        // 当正在推流的时候，不允许修改配置；
        if (pushState.isPushing) {
            // This runs on the caller's thread; ManagerEventListener case 8 checks isPushing again
            // when it handles the event.
            ALog.e("Manager", "正在推流，无法改变配置参数");
            return false;
        }

        PushEvent event = ControlEventFactory.create(8);
        event.data = config;

        return event.post();
    }

    /**
     * 获取推流状态
     *
     * @return 当前推流状态的副本
     */
    public final SPManager.PushState getPushState() {

        // A new object with each field copied, so changes by the caller do not reach the manager's
        // state.
        SPManager.PushState state = new SPManager.PushState();

        state.isPushing = pushState.isPushing;
        state.isFlashing = pushState.isFlashing;
        state.isMute = pushState.isMute;
        state.filter = pushState.filter;
        state.isSupportFlash = pushState.isSupportFlash;
        state.hasAudio = pushState.hasAudio;
        state.hasVideo = pushState.hasVideo;
        state.audioLoopActive = pushState.audioLoopActive;

        return state;
    }

    /**
     * 补充必要数据
     * 功   能：把当前使用的参数写回SPConfig
     *
     * @param sc 要填充的配置
     * @return 填充后的配置
     */
    public final SPConfig fillConfig(SPConfig sc) {

        // Before init config is null and sc comes back unchanged. Otherwise camera id, manual
        // focus mode and autoBitrate are first pulled from videoSource into config, so this call
        // also updates the manager's own config before copying it out.
        if (config != null) {
            sc.setAudioSampleRate(this.config.audioSampleRate);

            if (videoSource != null) {
                this.config.cameraId = videoSource.cameraId;
                this.config.cameraManualFocusMode = videoSource.manualFocus;
                this.config.autoBitrate = videoSource.autoBitrate;
            }
            sc.setCameraId(this.config.cameraId);
            sc.setEncoderMode(this.config.encoderMode);
            sc.setMinFps(this.config.minFps);
            sc.setRtmpUrl(this.config.rtmpUrl);
            sc.setSurfaceView(this.config.surfaceView);
            sc.setVideoBitrate(this.config.videoBitrate);
            sc.setVideoResolution(this.config.videoResolution);
            sc.setHasAudio(this.config.hasAudio);
            sc.setHasVideo(this.config.hasVideo);
            sc.setCameraManualFocusMode(this.config.cameraManualFocusMode);
            sc.setAutoBitrate(this.config.autoBitrate);
        }
        return sc;
    }

    /**
     * Called by EventHandler when the stream is lost (3305): the push is stopped, like stopPush.
     */
    final void handleFatalError() {
        // stopPush only posts event 2, so this returns before the encoders and pusher stop, and
        // the stop still has to pass authenticate.
        ALog.e("Manager", "stream lost, stopping the push");
        stopPush();
    }

    /**
     * 权限认证
     * 功   能：检查SDK权限，没有权限时不执行推流相关操作。
     *
     * @return 是否通过认证
     */
    final boolean authenticate() {
        // While checkValid returns 0 the loop sleeps 200 ms and counts; after 10 sleeps, about 2
        // s, the 11th 0 breaks out. An interrupted sleep is printed and the loop goes on. The
        // state then maps: 0 posts auth event 2001 and fails, 1 passes, -1 posts 2105 and fails,
        // any other value passes.
        int waitTime = 0;
        int state = 0;
        if (this.validParam != null) {
            // 鉴权进行中时最多等待10次，每次200毫秒
            do {
                state = ValidSdk.checkValid(this.validParam, appContext, null);
                if (state == 0 && waitTime < 10) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    waitTime++;
                    ALog.e("Manager", " waiting authenticate  " + waitTime + " times");
                } else if (state == 0) {
                    break;
                }
            } while (state == 0);

            switch (state) {
                case 0: {
                    ALog.e("Manager", "authenticating now, you can do nothing !!!!");
                    PushEvent pushEvent = AuthEventFactory.create(2001);
                    pushEvent.message = "authenticating";
                    pushEvent.post();
                    return false;
                }
                case 1: {
                    ALog.d("Manager", "authenticate has successed!!!!");
                    return true;
                }
                case -1: {
                    ALog.e("Manager", "authenticate error, you don't have push stream permission!!!!");
                    PushEvent pushEvent = AuthEventFactory.create(2105);
                    pushEvent.message = "authenticate error";
                    pushEvent.post();
                    return false;
                }
            }
            return true;
        } else {
            // Without validParam every call posts error 1101 and returns false.
            ALog.e("Manager", "authenticate appId or authKey is empty, you must provider all of them.");
            PushEvent pushEvent = ErrorEventFactory.create(1101);
            pushEvent.message = "appId or authKey is empty";
            pushEvent.post();
        }
        return false;
    }
}
