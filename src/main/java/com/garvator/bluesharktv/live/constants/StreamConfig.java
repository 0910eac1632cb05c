package com.garvator.bluesharktv.live.constants;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.pridelix.StreamPusher.sdk.SPManager;

/**
 * Push settings of the host's live show, copied into the SPConfig before SPManager.init: hardware
 * encoder, 15 fps, 800 kbit/s at 480p, with camera and microphone. The push SDK licence (app id
 * and sign key) comes from the string resources stream_app_id and stream_sign_key.
 */
public class StreamConfig {

    /** SPConfig encoder mode: 0 hardware (MediaCodec), 1 software. */
    private final int mode = 0;
    private final int fps = 15;
    /** bits per second */
    private final int bitrate = 800 * 1024;
    private final SPManager.VideoResolution resolution = SPManager.VideoResolution.VIDEO_RESOLUTION_480P;
    private final boolean videoEnabled = true;
    private final boolean audioEnabled = true;

    public int getMode() {
        return mode;
    }

    public int getFps() {
        return fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public SPManager.VideoResolution getResolution() {
        return resolution;
    }

    public String getAppId() {
        return BlueSharkApplication.getInstance().getString(R.string.stream_app_id);
    }

    public String getSignKey() {
        return BlueSharkApplication.getInstance().getString(R.string.stream_sign_key);
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }
}
