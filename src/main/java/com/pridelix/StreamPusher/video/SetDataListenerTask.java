/*
 * Swaps the data sink on the processing thread, so the swap cannot interleave with a
 * DeliverFrameTask, which also runs there. It also resets the frame limiter from config.frameRate.
 * YUV staging buffers are prepared only for sinks that are not enabled, since those are the only
 * ones DeliverFrameTask converts to YUV.
 */
package com.pridelix.StreamPusher.video;

import com.pridelix.StreamPusher.StreamController;
import com.pridelix.StreamPusher.utils.ALog;

import java.nio.ByteBuffer;

/**
 * setDataListenerTask
 * 响应dataListener更改或新建,frameLimiter重设值,
 * 原dataListener未启用时清除原缓冲ByteBuffer
 * 新dataListener未启用时重新分配缓冲ByteBuffer
 *
 */
final class SetDataListenerTask implements Runnable {

    private VideoSource videoSource;
    private final StreamController.DataSink dataListener;

    public SetDataListenerTask(VideoSource videoSource, StreamController.DataSink dataListener) {
        this.videoSource = videoSource;
        this.dataListener = dataListener;
    }

    @Override
    public void run() {
        ALog.d("VideoSource", "setDataListener run ...");
        videoSource.frameLimiter.setFrameRate(videoSource.config.frameRate);

        // release internal used if not needed any more
        if (videoSource.sink != null && !videoSource.sink.enabled) {
            // clear buffers
            videoSource.yBuffer.clear();
            videoSource.uBuffer.clear();
            videoSource.vBuffer.clear();
        }

        // The clear calls above only reset position and limit; the old arrays stay referenced
        // until these fields are reassigned below.
        videoSource.sink = dataListener;

        // re-initiate if the new sink is not enabled ...
        if (videoSource.sink != null && !videoSource.sink.enabled) {
            // Sizes come from VideoSource; for 960x540, Y takes 518400 bytes and U and V take
            // 129600 each.
            videoSource.yBuffer = ByteBuffer.allocate(videoSource.ySize);
            videoSource.uBuffer = ByteBuffer.allocate(videoSource.uSize);
            videoSource.vBuffer = ByteBuffer.allocate(videoSource.vSize);
        }
    }

}
