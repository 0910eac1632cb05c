package com.pridelix.StreamPusher;

import com.pridelix.StreamPusher.audio.AudioConfig;
import com.pridelix.StreamPusher.event.ConfigEventFactory;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.utils.ALog;

/**
 * Base of the audio and video encoders. start() runs an encoding thread that calls createCodec()
 * once, encodeFrame() until stop(), then releaseCodec(). Encoded packets go to outputSink, which
 * RtmpPusher sets when it binds the encoder. Timestamps count in milliseconds from the start time
 * that resetStartTime() sets for all encoders together.
 */
public abstract class Encoder {

    private static volatile long startTimeNs = System.nanoTime();

    /** the capture side the encoder takes its frames from */
    protected StreamController frameSource = null;
    /** the audio source settings, set by RtmpPusher.setAudio */
    public AudioConfig audioSource = null;
    /** where encoded packets go, set by RtmpPusher */
    public volatile StreamController.DataSink outputSink = null;

    /** expected time between two audio packets in ms */
    protected double interval = 0;
    /** while set, the audio encoders encode silence (mute) */
    protected volatile boolean clearBuffer = false;
    /** set by markBitrateChanged, cleared by the encoding thread once the codec has the new bitrate */
    protected volatile boolean bitrateChanged = false;
    /** output is held back until the first key frame of a start */
    protected volatile boolean waitingForKeyFrame = true;

    private Thread thread = null;
    private volatile boolean running = false;

    public static void resetStartTime() {
        startTimeNs = System.nanoTime();
    }

    public Encoder setController(StreamController controller) {
        frameSource = controller;
        return this;
    }

    /**
     * Checks that the encoder can work on this device and reports 3343 when it cannot.
     */
    public void prepare() {
        if (!isAvailable()) {
            PushEvent event = ConfigEventFactory.create(3343);
            event.message = getClass().getSimpleName() + " is not available";
            event.post();
        }
    }

    public boolean isAvailable() {
        return true;
    }

    public void setMute(boolean mute) {
        clearBuffer = mute;
    }

    /**
     * Asks the encoder for a new video bitrate (bps).
     */
    public final void setBitrate(int bitrate) {
        onBitrateChange(bitrate);
    }

    public void start() {
        startEncoding();
    }

    public void stop() {
        stopEncoding();
    }

    public synchronized void startEncoding() {
        if (thread != null) {
            return;
        }
        running = true;
        waitingForKeyFrame = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                encodeLoop();
            }
        }, getClass().getSimpleName());
        thread.start();
    }

    public synchronized void stopEncoding() {
        running = false;
        if (thread != null) {
            try {
                // A codec that never answers must not hang the caller for good.
                thread.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private void encodeLoop() {
        try {
            createCodec();
            while (running) {
                encodeFrame();
            }
        } catch (Exception e) {
            ALog.e(getClass().getSimpleName(), "encoding failed", e);
            PushEvent event = ConfigEventFactory.create(3345);
            event.message = getClass().getSimpleName() + " failed: " + e;
            event.post();
        } finally {
            try {
                releaseCodec();
            } catch (Exception e) {
                ALog.e(getClass().getSimpleName(), "release failed", e);
            }
        }
    }

    /** Runs on the encoding thread before the first encodeFrame. */
    protected void createCodec() {
    }

    /** Encodes what is available and hands it to outputSink; called in a loop. */
    protected abstract void encodeFrame();

    /** Runs on the encoding thread after the last encodeFrame. */
    protected void releaseCodec() {
    }

    /**
     * Reports the new video bitrate (state 5303). Video encoders also hand it to their codec.
     */
    protected void onBitrateChange(int bitrate) {
        PushEvent event = ConfigEventFactory.create(5303);
        event.message = String.valueOf(bitrate);
        event.post();
    }

    protected final void markBitrateChanged() {
        bitrateChanged = true;
    }

    /**
     * @return milliseconds since resetStartTime()
     */
    protected final long getTimestamp() {
        return (System.nanoTime() - startTimeNs) / 1000000L;
    }
}
