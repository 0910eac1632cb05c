package com.pridelix.StreamPusher.audio;

import android.media.MediaRecorder;

import com.pridelix.StreamPusher.config.StreamConfig;

/**
 * Capture and AAC settings: mono 16-bit PCM from the microphone at the configured sample rate.
 */
public final class AudioConfig {

    public int sampleRate;
    /** AAC bitrate in bps */
    public int bitRate = 64000;
    public int channelCount = 1;

    public AudioConfig(StreamConfig config) {
        this.sampleRate = config.audioSampleRate;
    }

    /**
     * @return the MediaRecorder.AudioSource to record from
     */
    public int getSourceId() {
        return MediaRecorder.AudioSource.MIC;
    }
}
