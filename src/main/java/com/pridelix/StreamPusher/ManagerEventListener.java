/*
 * Carries out the control requests that StreamManager posts as numbered events, acting directly on
 * that manager's package-private fields (config, pushState, sources, encoders, cameraController,
 * rtmpPusher). Id 0, posted by init, builds the video and audio encoders for the configured
 * encoderMode and binds them with their sources to the RTMP pusher; ids 1 and 2 start and stop the
 * push; the other ids drive camera, mute, filter, audio loop, focus, pause/resume and
 * reconfiguration. Every id except 0 must first pass StreamManager.authenticate.
 * StreamManager.init registers this dispatcher with ThreadMode.SINGLE under the
 * ControlEventFactory tag.
 */
package com.pridelix.StreamPusher;

import android.os.Build;
import android.text.TextUtils;

import com.pridelix.StreamPusher.audio.AudioHwEncoder;
import com.pridelix.StreamPusher.audio.AudioLoop;
import com.pridelix.StreamPusher.audio.AudioSwEncoder;
import com.pridelix.StreamPusher.config.CameraOrientation;
import com.pridelix.StreamPusher.event.ConfigEventFactory;
import com.pridelix.StreamPusher.event.ControlEventFactory;
import com.pridelix.StreamPusher.event.ErrorEventFactory;
import com.pridelix.StreamPusher.event.EventDispatcher;
import com.pridelix.StreamPusher.event.EventFactory;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.video.VideoMediaCodecEncoder;
import com.pridelix.StreamPusher.video.VideoSource;
import com.pridelix.StreamPusher.video.VideoSurfaceEncoder;
import com.pridelix.StreamPusher.video.VideoSwEncoder;

/**
 * Handles the control events posted through ControlEventFactory. Every event id ends in
 * ControlEventFactory.finish, including events rejected by authentication.
 */
final class ManagerEventListener extends EventDispatcher {

    /**
     * Set once by the constructor; every case reads and writes this manager's fields and keeps no
     * state of its own.
     */
    private StreamManager manager = null;

    ManagerEventListener(StreamManager m) {
        manager = m;
    }

    @Override
    public final void onEvent(PushEvent event) {

        // Id 0 skips the check so encoders get built right after init even while ValidSdk is still
        // checking; any other id calls authenticate, which may sleep this thread 10 times 200 ms
        // before failing with event 2001.
        ALog.d("Manager", "event id = " + event.id + ", " + Thread.currentThread());
        //除初始化事件外，未通过鉴权时直接结束事件
        if (event.id != 0 && !manager.authenticate()) {
            ControlEventFactory.finish(event.id);
            return;
        }

        switch (event.id) {
            // Posted by StreamManager.init after it has replaced config, videoSource, audioSource
            // and cameraController, so those fields already hold the new setup here.
            case 0: // 初始化
                //创建编码器
                if (!manager.config.hasVideo) {
                    manager.videoEncoder = null;
                } else {
                    //根据编码方式创建videoencoder
                    manager.videoSource.rotation = CameraOrientation.getRotation(manager.config
                            .surfaceView.getContext(),
                            manager.config.cameraId);

                    // At 90 or 270 degrees width and height swap, e.g. 1280x720 becomes 720x1280.
                    if(manager.videoSource.rotation == 90 || manager.videoSource.rotation == 270) {
                        int tmp = manager.videoSource.width;
                        manager.videoSource.width = manager.videoSource.height;
                        manager.videoSource.height = tmp;
                    }

                    // Mode 0 picks a hardware encoder by API level: 18 and up encodes from the
                    // preview SurfaceView, 16 and 17 use VideoMediaCodecEncoder, and below 16
                    // nothing is assigned, so the field keeps its previous value (null on a first
                    // init). Mode 1 is the software encoder; any other mode gives null.
                    if (manager.config.encoderMode == 0) {
                        if (Build.VERSION.SDK_INT >= 18) {
                            manager.videoEncoder = new VideoSurfaceEncoder(manager.videoSource, manager.config
                                    .surfaceView);
                        } else if (Build.VERSION.SDK_INT >= 16) {
                            manager.videoEncoder = new VideoMediaCodecEncoder(manager.videoSource);
                        }
                    } else if (manager.config.encoderMode == 1) {
                        manager.videoEncoder = new VideoSwEncoder(manager.videoSource);
                    } else {
                        manager.videoEncoder = null;
                    }

                    if (manager.videoEncoder != null) {
                        // In this branch cameraController is the VideoSource that init built for
                        // this config, and it becomes the video encoder's controller before
                        // prepare.
                        manager.videoEncoder.setController(manager.cameraController).prepare();
                    } else {
                        ALog.e("Manager", "encoderMode =" + manager.config.encoderMode + " error mode!");

                        // A null encoder is reported as error 1101 with the mode in the message;
                        // initialization goes on, so the binding below may attach a null video
                        // encoder.
                        PushEvent pushEvent = ErrorEventFactory.create(1101);
                        pushEvent.message = "encoderMode =" + manager.config.encoderMode + " error mode!";
                        pushEvent.post();
                    }
                }

                //创建audioEncoder
                if (!manager.config.hasAudio) {
                    manager.audioEncoder = null;
                } else {
                    // Audio follows the same mode rules: mode 0 assigns only on API 16 or higher,
                    // mode 1 is software, any other mode gives null, and each null ends in error
                    // 1101 below.
                    if (manager.config.encoderMode == 0) {
                        if (Build.VERSION.SDK_INT >= 16) {
                            manager.audioEncoder = new AudioHwEncoder(manager.audioSource);
                        }
                    } else if (manager.config.encoderMode == 1) {
                        manager.audioEncoder = new AudioSwEncoder(manager.audioSource);
                    } else {
                        ALog.e("Manager", "encoderMode =" + manager.config.encoderMode + " error mode!");
                        manager.audioEncoder = null;
                    }

                    if (manager.audioEncoder != null) {
                        // Unlike video, the audio encoder gets a fresh StreamController activated
                        // with 1, not the camera controller.
                        manager.audioEncoder.setController(new StreamController().activate(1));
                    } else {
                        ALog.e("Manager", "encoderMode =" + manager.config.encoderMode + " error mode!");

                        PushEvent pushEvent = ErrorEventFactory.create(1101);
                        pushEvent.message = "encoderMode =" + manager.config.encoderMode + " error mode!";
                        pushEvent.post();
                    }
                }

                //设置RTMP源
                manager.rtmpPusher.setUrl(manager.config.rtmpUrl);

                //编码器与RTMP绑定(同时控制是否启用音视频)
                synchronized (manager.lock) {
                    // Binding runs under manager.lock; pushState.hasVideo and hasAudio decide
                    // whether each encoder/source pair is attached, and init clears the flag of a
                    // track that is turned off, so that track is bound as null, null.
                    if (manager.pushState.hasVideo) {
                        manager.rtmpPusher.setVideo(manager.videoEncoder, manager.videoSource);
                    } else {
                        manager.rtmpPusher.setVideo(null, null);
                    }

                    if (manager.pushState.hasAudio) {
                        manager.rtmpPusher.setAudio(manager.audioEncoder, manager.audioSource);
                    } else {
                        manager.rtmpPusher.setAudio(null, null);
                    }
                }
                break;

            case 1: { // 开始推流
                // An empty or null rtmpUrl only posts config event 3302 and starts nothing.
                if(TextUtils.isEmpty(manager.config.rtmpUrl)) {
                    PushEvent pushEvent = ConfigEventFactory.create(3302);
                    pushEvent.message = "start push failed, rtmp url is empty";
                    pushEvent.post();
                } else {

                    ALog.d("Manager", "startPushStreamIndeed 1");
                    {
                        // Event 5000 carries true before anything starts, and false in case 2
                        // after everything stops; init registers PushStateEventListener under the
                        // EventFactory tag.
                        PushEvent pushEvent = EventFactory.create(5000);
                        pushEvent.data = true;
                        pushEvent.post();
                    }


                    // Whenever config.hasAudio is true, audio is bound again and
                    // pushState.hasAudio set, even if case 0 bound it as null.
                    if (manager.config.hasAudio) {
                        manager.rtmpPusher.setAudio(manager.audioEncoder, manager.audioSource);
                        manager.pushState.hasAudio = true;
                    }

                    // Start order is pusher, then the static Encoder.resetStartTime, then video
                    // and then audio encoder, so both encoders start after the same reset.
                    if (manager.rtmpPusher != null) {
                        manager.rtmpPusher.start();
                    }
                    ALog.d("Manager", "startPushStreamIndeed 2");
                    Encoder.resetStartTime();
                    if (manager.videoEncoder != null) {
                        manager.videoEncoder.start();
                    }
                    ALog.d("Manager", "startPushStreamIndeed 3");
                    if (manager.audioEncoder != null) {
                        manager.audioEncoder.start();
                    }
                    ALog.d("Manager", "startPushStreamIndeed 4");
                }
                break;
            }

            case 2: { // 停止推流
                ALog.d("Manager", "stopPushStreamIndeed 1");
                // Stop runs in reverse: both encoders first, then the pusher, then event 5000 with
                // false.
                if (manager.videoEncoder != null) {
                    manager.videoEncoder.stop();
                }
                ALog.d("Manager", "stopPushStreamIndeed 2");
                if (manager.audioEncoder != null) {
                    manager.audioEncoder.stop();
                }
                ALog.d("Manager", "stopPushStreamIndeed 3");

                if (manager.rtmpPusher != null) {
                    manager.rtmpPusher.stop();
                }

                {
                    PushEvent pushEvent = EventFactory.create(5000);
                    pushEvent.data = false;
                    pushEvent.post();
                }

                ALog.d("Manager", "stopPushStreamIndeed 4");
                break;
            }

            case 3: { // 切换摄像头
                ALog.d("Manager", "switchCameraIndeed 1");
                if (manager.cameraController != null) {
                    manager.cameraController.switchCamera();
                }
                ALog.d("Manager", "switchCameraIndeed 2");
                break;
            }

            case 4: { // 闪光灯
                // event.data must be an Integer; a null or other type throws here and skips
                // finish. StreamManager.setFlashCamera always sends 0 or 1.
                int enable = (Integer) event.data;
                ALog.d("Manager", "flashCameraIndeed 1");
                if (manager.cameraController != null) {
                    manager.cameraController.setFlashCamera(enable);
                }
                ALog.d("Manager", "flashCameraIndeed 2");
                break;
            }

            case 5: { // 静音
                int enable = (Integer) event.data;
                // Only a change is applied: with isMute false, enable 1 flips it to true and mutes
                // the encoder, and a second enable 1 finds them equal and does nothing. The flag
                // flips even without an audio encoder.
                boolean isMuteReq = (enable == 1);
                ALog.d("Manager", "muteMic : " + isMuteReq);
                if (manager.pushState.isMute != isMuteReq) {
                    manager.pushState.isMute = !manager.pushState.isMute;
                    if (manager.audioEncoder != null) {
                        manager.audioEncoder.setMute(manager.pushState.isMute);
                    }
                    ALog.d("Manager", "set muteMic " + manager.pushState.isMute);
                }
                break;
            }

            case 6: { // 翻转摄像头

                ALog.d("Manager", "flipCameraIndeed 1");
                if (manager.cameraController != null) {
                    manager.cameraController.flipCamera();
                }
                ALog.d("Manager", "flipCameraIndeed 2");
                break;
            }

            case 7: { // 滤镜
                // The value is the FilterType ordinal sent by switchFilter, turned back with
                // values()[filter]; pushState.filter changes only when a camera controller exists.
                int filter = (Integer) event.data;
                ALog.d("Manager", "switchFilterIndeed 1");
                if (manager.cameraController != null) {
                    manager.cameraController.switchFilter(filter);
                    manager.pushState.filter = SPManager.FilterType.values()[filter];
                }
                ALog.d("Manager", "switchFilterIndeed 2");
                break;
            }
            case 12: { // 音频循环
                int enable = (Integer) event.data;
                boolean audioloop=false;
                ALog.d("Manager", "switchAudioLoopIndeed 1 , state : " + enable);
                // 0 gives false and 1 true; setAudioLoop sends its argument unchecked, so any
                // other value, such as 2, also turns the loop off. pushState.audioLoopActive is
                // not changed here.
                switch (enable){
                    case 0:audioloop = false;break;
                    case 1:audioloop = true;break;
                }
                AudioLoop.getInstance().setEnabled(audioloop);
                ALog.d("Manager", "switchAudioLoopIndeed 2");
                break;
            }
            case 11: { // 手动对焦
                // Only mode 1 sets cameraManualFocusMode; config changes even without a camera,
                // while setMode gets the raw value.
                int mode = (Integer) event.data;
                manager.config.cameraManualFocusMode = (mode==1) ? true:false;
                if (manager.cameraController != null) {
                    manager.cameraController.setMode(mode);
                }
                break;
            }

            case 9: { // 恢复
                ALog.d("Manager", "onResumeIndeed 1");
                // The cast holds because init only ever assigns cameraController a VideoSource or
                // null.
                if (manager.cameraController != null) {
                    ((VideoSource) manager.cameraController).onResume();
                }
                ALog.d("Manager", "onResumeIndeed 2");
                break;
            }

            case 10: { // 暂停
                ALog.d("Manager", "onPauseIndeed 1");
                if (manager.cameraController != null) {
                    ((VideoSource) manager.cameraController).onPause();
                }
                ALog.d("Manager", "onPauseIndeed 2");
                break;
            }

            case 8: { // 重新设置参数
                // event.data is the SPConfig given to StreamManager.setConfig, which checks
                // isPushing on the caller's thread; this check runs again when the event is
                // handled, and while pushing the whole request is dropped.
                SPConfig m = (SPConfig) event.data;

                if (!manager.pushState.isPushing) {
                    //设置rtmp推流地址
                    String url = m.getRtmpUrl();
                    ALog.d("Manager", "setUrlIndeed 1");
                    if (!manager.pushState.isPushing) {
                        // The URL is kept in config, where fillConfig and case 1's empty check
                        // read it, and set on the pusher at once; an empty URL is accepted here
                        // and only rejected when a push starts.
                        manager.config.rtmpUrl = url;//保留配置备用
                        manager.rtmpPusher.setUrl(url);
                    }
                    ALog.d("Manager", "setUrlIndeed 2");

                    //修改视频比特率
                    int bitrate = m.getVideoBitrate();
                    ALog.d("Manager", "setVideoBitrateIndeed 1");
                    if (!manager.pushState.isPushing) {
                        // The bitrate is clamped to the current resolution's range: below
                        // getMinBitrate it becomes the minimum, above getMaxBitrate the maximum,
                        // otherwise it stays. A resolution not listed here leaves it unchanged.
                        switch (manager.config.videoResolution) {
                            case VIDEO_RESOLUTION_360P:
                                if (bitrate < SPManager.VideoResolution.VIDEO_RESOLUTION_360P.getMinBitrate()) {
                                    bitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_360P.getMinBitrate();
                                } else if (bitrate > SPManager.VideoResolution.VIDEO_RESOLUTION_360P
                                        .getMaxBitrate()) {
                                    bitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_360P.getMaxBitrate();
                                }
                                break;
                            case VIDEO_RESOLUTION_480P:
                                if (bitrate < SPManager.VideoResolution.VIDEO_RESOLUTION_480P.getMinBitrate()) {
                                    bitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_480P.getMinBitrate();
                                } else if (bitrate > SPManager.VideoResolution.VIDEO_RESOLUTION_480P
                                        .getMaxBitrate()) {
                                    bitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_480P.getMaxBitrate();
                                }
                                break;
                            case VIDEO_RESOLUTION_540P:
                                if (bitrate < SPManager.VideoResolution.VIDEO_RESOLUTION_540P.getMinBitrate()) {
                                    bitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_540P.getMinBitrate();
                                } else if (bitrate > SPManager.VideoResolution.VIDEO_RESOLUTION_540P
                                        .getMaxBitrate()) {
                                    bitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_540P.getMaxBitrate();
                                }
                                break;
                            case VIDEO_RESOLUTION_720P:
                                if (bitrate < SPManager.VideoResolution.VIDEO_RESOLUTION_720P.getMinBitrate()) {
                                    bitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_720P.getMinBitrate();
                                } else if (bitrate > SPManager.VideoResolution.VIDEO_RESOLUTION_720P
                                        .getMaxBitrate()) {
                                    bitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_720P.getMaxBitrate();
                                }
                                break;
                        }
                        //保存码率并通知
                        manager.config.videoBitrate = bitrate;
                        if (manager.videoSource != null) {
                            manager.videoSource.bitRate = bitrate;
                        }

                        {
                            PushEvent pushEvent = ConfigEventFactory.create(5303);
                            pushEvent.message = String.valueOf(bitrate);
                            pushEvent.post();
                        }
                    }
                    ALog.d("Manager", "setVideoBitrateIndeed 2");

                    //设置编码方式
                    manager.config.encoderMode = m.getEncoderMode();

                    //设置帧率
                    int fps = m.getMinFps();
                    ALog.d("Manager", "setFpsIndeed 1");
                    if (!manager.pushState.isPushing) {
                        if (fps < 5) fps = 5;
                        if (fps > 30) fps = 30;
                        if (manager.videoSource != null) {
                            manager.videoSource.frameRate = fps;
                        }
                        manager.config.minFps = fps;
                    }
                    ALog.d("Manager", "setFpsIndeed 2");

                    //视频自适应流控
                    manager.config.autoBitrate = m.isAutoBitrate();

                    if (manager.videoSource != null) {
                        // fillConfig copies it back into config.autoBitrate.
                        manager.videoSource.autoBitrate = m.isAutoBitrate();
                    }
                }
                break;
            }
        }

        // If a case throws, for instance on a cast of event.data, this call is not reached for
        // that event.
        ControlEventFactory.finish(event.id);
    }
}
