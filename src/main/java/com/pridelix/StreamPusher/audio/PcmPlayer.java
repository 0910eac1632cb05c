/*
 * Plays PCM through an AudioTrack on a dedicated HandlerThread. write queues a PcmWriteTask
 * carrying the data; release queues a PlayerReleaseTask that tears down the track on that same
 * thread, then lets the thread quit. track is package-private so these tasks can reach it.
 */
package com.pridelix.StreamPusher.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public final class PcmPlayer {
    AudioTrack track;
    private HandlerThread thread;
    private Handler handler;
    int sampleRate = 44100;
    /**
     * The no-argument constructor keeps these defaults: 44100 Hz, CHANNEL_IN_DEFAULT and 16-bit
     * PCM.
     */
    int channelConfig = AudioFormat.CHANNEL_IN_DEFAULT;
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public PcmPlayer() {
        startThread();
    }

    public PcmPlayer(int sampleRate, int channelCount, int audioFormat) {
        this.sampleRate = sampleRate;
        switch (channelCount) {
            case 1:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            default:
                // Any channel count other than 1 or 2 marks the player invalid, and write then
                // logs and drops all data.
                channelConfig = AudioFormat.CHANNEL_INVALID;
        }
        this.audioFormat = audioFormat;
        startThread();
    }

    private void startThread() {
        thread = new HandlerThread("pcm_play_thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public final void release() {
        if (thread != null) {
            // Pending write tasks are removed before the release task is posted, so queued PCM is
            // discarded, not played.
            handler.removeCallbacksAndMessages(null);
            handler.post(new PlayerReleaseTask(this));
            // quitSafely lets the release task already queued run before the looper stops.
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    public final void write(byte[] pcm, int offsetInBytes, int sizeInBytes) {
        // Must not be called after release, which nulls the handler used here.
        if (channelConfig == AudioFormat.CHANNEL_INVALID) {
            Log.e("PcmPlayer", "channel count is 0,cann't start play the pcm data.");
        } else {
            handler.post(new PcmWriteTask(this, pcm, offsetInBytes, sizeInBytes));
        }
    }
}
