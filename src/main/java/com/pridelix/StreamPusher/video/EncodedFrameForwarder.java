/*
 * Sink that puts each frame packet from the frame source onto the surface encoder's frameQueue,
 * which encodeFrame polls.
 */
package com.pridelix.StreamPusher.video;

import com.pridelix.StreamPusher.buffer.PacketBuffer;
import com.pridelix.StreamPusher.StreamController.DataSink;

final class EncodedFrameForwarder extends DataSink {

    private VideoSurfaceEncoder encoder = null;

    EncodedFrameForwarder(VideoSurfaceEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void consume(PacketBuffer buffer) {
        encoder.frameQueue.offer(buffer);
    }
}
