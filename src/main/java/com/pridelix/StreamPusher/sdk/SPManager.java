package com.pridelix.StreamPusher.sdk;

import android.content.Context;

import com.pridelix.StreamPusher.StreamManager;

/**
 * The push SDK's entry point: static calls onto one StreamManager. Apart from init, getConfig
 * and setConfig, every call only posts a control event; it returns false when the event was not
 * accepted (an event of the same kind is still being handled, or init has not run).
 */
public final class SPManager {

    private static final StreamManager manager = new StreamManager();

    private static OnErrorListener onErrorListener = null;
    private static OnStateListener onStateListener = null;

    private SPManager() {
    }

    /**
     * Sets up camera preview, encoders and pusher for the config and starts the licence check.
     * It may be called again, e.g. on every onStart of the screen.
     */
    public static void init(Context context, SPConfig config) {
        manager.init(context, config);
    }

    /**
     * @return a new config holding the values in use (the defaults before init)
     */
    public static SPConfig getConfig() {
        return manager.fillConfig(new SPConfig());
    }

    /**
     * Applies url, bitrate, fps, encoder mode and auto bitrate of the config; refused while pushing.
     */
    public static boolean setConfig(SPConfig config) {
        return manager.setConfig(config);
    }

    public static boolean onResume() {
        return StreamManager.resume();
    }

    public static boolean onPause() {
        return StreamManager.pause();
    }

    public static boolean startPushStream() {
        return StreamManager.startPush();
    }

    public static boolean stopPushStream() {
        return StreamManager.stopPush();
    }

    public static boolean switchCamera() {
        return StreamManager.switchCamera();
    }

    public static boolean switchFilter(FilterType filter) {
        return StreamManager.switchFilter(filter);
    }

    public static void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public static OnErrorListener getOnErrorListener() {
        return onErrorListener;
    }

    public static void setOnStateListener(OnStateListener listener) {
        onStateListener = listener;
    }

    public static OnStateListener getOnStateListener() {
        return onStateListener;
    }

    /** Preview and stream filter */
    public enum FilterType {
        NONE,
        BEAUTY
    }

    /** Video heights with the bitrate range (bps) allowed for each */
    public enum VideoResolution {
        VIDEO_RESOLUTION_360P(360, 300 * 1024, 800 * 1024),
        VIDEO_RESOLUTION_480P(480, 400 * 1024, 1000 * 1024),
        VIDEO_RESOLUTION_540P(540, 500 * 1024, 1200 * 1024),
        VIDEO_RESOLUTION_720P(720, 700 * 1024, 1800 * 1024);

        private final int value;
        private final int minBitrate;
        private final int maxBitrate;

        VideoResolution(int value, int minBitrate, int maxBitrate) {
            this.value = value;
            this.minBitrate = minBitrate;
            this.maxBitrate = maxBitrate;
        }

        /** @return the video height in pixels */
        public int getResolutionValue() {
            return value;
        }

        public int getMinBitrate() {
            return minBitrate;
        }

        public int getMaxBitrate() {
            return maxBitrate;
        }
    }

    /** State of the pusher; StreamManager hands out copies */
    public static final class PushState {
        public boolean isPushing;
        public boolean isFlashing;
        public boolean isMute;
        public FilterType filter;
        public boolean isSupportFlash;
        public boolean hasAudio;
        public boolean hasVideo;
        public boolean audioLoopActive;

        public PushState() {
            reset();
        }

        /** Back to idle, with both tracks enabled */
        public void reset() {
            isPushing = false;
            isFlashing = false;
            isMute = false;
            filter = FilterType.NONE;
            isSupportFlash = false;
            hasAudio = true;
            hasVideo = true;
            audioLoopActive = false;
        }
    }

    /** Errors: 1101 setup, 2001/2105 licence, 33xx capture, encoding and streaming */
    public interface OnErrorListener {
        void onError(int error, String message);
    }

    /** States 53xx, with the value as text */
    public interface OnStateListener {
        void onState(int state, String message);
    }
}
