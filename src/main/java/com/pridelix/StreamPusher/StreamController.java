/*
 * Holds an integer state and an optional DataSink, and declares two nested callback types:
 * FrameListener, which is told about enable and crop changes, and DataSink, which receives
 * PacketBuffer packets through consume.
 */
package com.pridelix.StreamPusher;

import android.graphics.Rect;

import com.pridelix.StreamPusher.buffer.PacketBuffer;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;

public class StreamController {
    private int state = 0;

    public final int getState() {
        return state;
    }

    private Object lock = new Object();
    public DataSink sink = null;

    /**
     * Sets state to 1 and returns this, so the call can be chained.
     */
    public final StreamController activate(int fragmentLength) {
        state = 1;
        return this;
    }

    public void setSink(DataSink sink) {
        // The sink is replaced under the private lock, so concurrent setSink calls are serialized;
        // null is accepted.
        synchronized (lock) {
            if (sink != null) {
                if (sink.enabled) {
                }
            }
            this.sink = sink;
        }
    }

    public interface FrameListener {

        void onEnabledChanged(boolean enabled);

        void onCropChanged(Rect rect);
    }

    public abstract static class DataSink {
        /**
         * The flag starts as false, and a sink must set it itself.
         */
        public boolean enabled = false;

        public abstract void consume(PacketBuffer packet);
    }

    public void setSurfaceView(SPSurfaceView surfaceview) {
    }

    public synchronized void setFlashCamera(int enable) {
    }

    public synchronized void switchFilter(int filter) {
    }

    public synchronized void setMode(int mode) {
    }

    public synchronized void switchCamera() {
    }

    public synchronized void flipCamera() {
        
    }

    public synchronized void stop() {
    }
}
