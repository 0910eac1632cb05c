/*
 * Sink that queues frame packets for a software encoder, dropping the oldest queued packet when
 * the queue already holds more than one.
 */
package com.pridelix.StreamPusher.video;

import com.pridelix.StreamPusher.buffer.PacketBuffer;
import com.pridelix.StreamPusher.StreamController.DataSink;

final class LatestFrameListener extends DataSink {

    private VideoSwEncoder encoder = null;

    LatestFrameListener(VideoSwEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void consume(PacketBuffer buffer) {
        // With two waiting, the oldest is polled and released before the new one is added, so the
        // count stays the same rather than growing.
        if (this.encoder.pendingFrames.size() > 1) {
            // 丢弃一帧
            PacketBuffer discard = encoder.pendingFrames.poll();
            discard.release();
        }

        encoder.pendingFrames.offer(buffer);
    }
}
