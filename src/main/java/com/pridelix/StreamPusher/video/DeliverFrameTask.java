/*
 * Hands the current frame to the data sink on the processing thread, in one of three ways. With no
 * sink, the frame goes back to the pool. An enabled sink receives the texture frame itself as a
 * packet payload. Otherwise the texture is read back into three YUV planes, which are copied into
 * one planar packet.
 */
package com.pridelix.StreamPusher.video;

import com.pridelix.StreamPusher.buffer.PacketBuffer;
import com.pridelix.StreamPusher.webrtc.FramePool;

/**
 * deliverFrameTask
 */
final class DeliverFrameTask implements Runnable {

    private VideoSource videoSource;

    public DeliverFrameTask(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void run() {
        if (videoSource.sink == null) {
            FramePool.SHARED.release(videoSource.frame); // clean up
        } else if (videoSource.sink.enabled) {
            // The frame object is handed on as the payload rather than as bytes, so it is not
            // returned to the pool here.
            PacketBuffer buffer = PacketBuffer.obtain(1);
            buffer.payload = videoSource.frame;
            buffer.timestamp = videoSource.frame.timestamp;
            if (videoSource.sink != null) {
                videoSource.sink.consume(buffer);
            }

        } else {
            // The timestamp is saved first because the frame goes back to the pool before the
            // packet is built.
            long timestamp = videoSource.frame.timestamp;
            videoSource.frameHelper.textureToYuv(
                    videoSource.yBuffer,
                    videoSource.uBuffer,
                    videoSource.vBuffer,
                    videoSource.config.width,
                    videoSource.config.height,
                    videoSource.config.width,
                    videoSource.frame.textureId, videoSource.frame.transformMatrix);
            FramePool.SHARED.release(videoSource.frame); // clean up
            // Layout example for 960x540: Y fills bytes 0 to 518399, U starts at 518400 and V at
            // 648000, each 129600 bytes long, for a frameSize of 777600.
            PacketBuffer buffer = PacketBuffer.obtain(videoSource.frameSize);
            // YUV420P: {[y], [u], [v]}
            buffer.setSize(videoSource.frameSize);
            System.arraycopy(videoSource.yBuffer.array(), 0, buffer.getData(), 0, videoSource.ySize);
            System.arraycopy(videoSource.uBuffer.array(), 0, buffer.getData(), videoSource.ySize, videoSource.uSize);
            System.arraycopy(videoSource.vBuffer.array(), 0, buffer.getData(), videoSource.ySize + videoSource.uSize, videoSource.vSize);
            buffer.timestamp = timestamp;
            // deliver
            if (videoSource.sink != null) {
                videoSource.sink.consume(buffer);
            }
        }
    }

}
