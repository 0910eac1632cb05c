package com.pridelix.StreamPusher.audio;

import android.media.AudioFormat;

import java.util.Arrays;

/**
 * In-ear monitoring: while started and enabled, the captured PCM written here is played back
 * through a PcmPlayer. There is one loop; the audio encoder starts and stops it, the audio loop
 * switch (event 12) enables it.
 */
public final class AudioLoop {

    private static final AudioLoop INSTANCE = new AudioLoop();

    private int sampleRate = 44100;
    private int channelCount = 1;
    private boolean enabled = false;
    private boolean started = false;
    private PcmPlayer player = null;

    private AudioLoop() {
    }

    public static AudioLoop getInstance() {
        return INSTANCE;
    }

    /**
     * @return the loop, set to play the capture format of config
     */
    public static AudioLoop create(AudioConfig config) {
        synchronized (INSTANCE) {
            if (config != null && (config.sampleRate != INSTANCE.sampleRate
                    || config.channelCount != INSTANCE.channelCount)) {
                INSTANCE.releasePlayer();
                INSTANCE.sampleRate = config.sampleRate;
                INSTANCE.channelCount = config.channelCount;
            }
        }
        return INSTANCE;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            releasePlayer();
        }
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
        releasePlayer();
    }

    /**
     * Plays a copy of pcm[offset, offset + size) when the loop is started and enabled.
     */
    public synchronized void write(byte[] pcm, int offset, int size) {
        if (!started || !enabled || size <= 0) {
            return;
        }
        if (player == null) {
            player = new PcmPlayer(sampleRate, channelCount, AudioFormat.ENCODING_PCM_16BIT);
        }
        // The caller reuses its buffer, and the player writes later on its own thread.
        player.write(Arrays.copyOfRange(pcm, offset, offset + size), 0, size);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
