/*
 * Holds the push settings as plain get/set pairs, each with a default and none checked on set.
 * SPManager.init and setConfig read an instance, and SPManager.getConfig passes a fresh instance
 * through StreamManager.fillConfig.
 */
package com.pridelix.StreamPusher.sdk;

/**
 * Settings for SPManager.init and setConfig. Camera ids: 1 front, 0 back. Encoder mode: 0
 * hardware, 1 software. Bitrates in bps.
 */
public final class SPConfig {

    /**
     * Stays null until set; any string, null included, is stored as given.
     */
    private String rtmpUrl = null;
    private SPSurfaceView surfaceView = null;
    /**
     * The default of 1 picks the front camera.
     */
    private int cameraId = 1;
    /**
     * The default of 0 picks the hardware encoder.
     */
    private int encoderMode = 0;
    private int minFps = 15;
    /**
     * The default of 1024 * 1024 = 1,048,576 bps falls inside the default 540P range of 512,000 to
     * 1,228,800 bps. A setter here does not hold the value to the range of the chosen resolution.
     */
    private int videoBitrate = 1024 * 1024;
    private SPManager.VideoResolution videoResolution = SPManager.VideoResolution.VIDEO_RESOLUTION_540P;
    /**
     * The sample rate is in Hz.
     */
    private int audioSampleRate = 44100;
    /**
     * Both tracks are on by default, matching PushState.reset.
     */
    private boolean hasVideo = true;
    private boolean hasAudio = true;
    /**
     * Off by default, so the video bitrate set above applies unless this is enabled.
     */
    private boolean autoBitrate = false;
    private boolean cameraManualFocusMode = false;
    private String appId = null;
    private String authKey = null;

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public SPSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SPSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getEncoderMode() {
        return encoderMode;
    }

    public void setEncoderMode(int encoderMode) {
        this.encoderMode = encoderMode;
    }

    public int getMinFps() {
        return minFps;
    }

    public void setMinFps(int minFps) {
        this.minFps = minFps;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public SPManager.VideoResolution getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(SPManager.VideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public boolean isAutoBitrate() {
        return autoBitrate;
    }

    public void setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
    }

    public boolean isCameraManualFocusMode() {
        return cameraManualFocusMode;
    }

    public void setCameraManualFocusMode(boolean cameraManualFocusMode) {
        this.cameraManualFocusMode = cameraManualFocusMode;
    }

    /** Licence credentials checked by the validsdk */
    public void setAppIdAndAuthKey(String appId, String authKey) {
        // Both credentials are set in one call, so a pair can't be half updated through this
        // class; either may be null.
        this.appId = appId;
        this.authKey = authKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAuthKey() {
        return authKey;
    }
}
