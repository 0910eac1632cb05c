package com.pridelix.StreamPusher.config;

import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;

/**
 * The manager's own copy of an SPConfig. frameRate and bitRate start as minFps and videoBitrate.
 * videoManualFocus carries the manual focus flag and videoAutoBitrate the auto bitrate flag on to
 * VideoConfig (StreamManager.fillConfig copies them back).
 */
public final class StreamConfig {

    public boolean hasVideo;
    public boolean hasAudio;
    public SPSurfaceView surfaceView;
    /** 1 front, 0 back */
    public int cameraId;
    /** 0 hardware, 1 software */
    public int encoderMode;
    public String rtmpUrl;
    public int videoBitrate;
    public SPManager.VideoResolution videoResolution;
    public int minFps;
    public int audioSampleRate;
    public boolean cameraManualFocusMode;
    public boolean autoBitrate;

    public int frameRate;
    public int bitRate;
    public boolean videoManualFocus;
    public boolean videoAutoBitrate;

    public StreamConfig(SPConfig config) {
        hasVideo = config.isHasVideo();
        hasAudio = config.isHasAudio();
        surfaceView = config.getSurfaceView();
        cameraId = config.getCameraId();
        encoderMode = config.getEncoderMode();
        rtmpUrl = config.getRtmpUrl();
        videoBitrate = config.getVideoBitrate();
        videoResolution = config.getVideoResolution();
        minFps = config.getMinFps();
        audioSampleRate = config.getAudioSampleRate();
        cameraManualFocusMode = config.isCameraManualFocusMode();
        autoBitrate = config.isAutoBitrate();

        frameRate = minFps;
        bitRate = videoBitrate;
        videoManualFocus = cameraManualFocusMode;
        videoAutoBitrate = autoBitrate;
    }
}
