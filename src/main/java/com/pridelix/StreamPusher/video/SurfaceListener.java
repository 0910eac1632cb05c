/*
 * Links the preview view's surface lifecycle to VideoSource. Surface creation starts preview and
 * destruction stops it. A texture update latches the newest image into the SurfaceTexture, and a
 * frame request posts DeliverFrameTask to the processing thread.
 */
package com.pridelix.StreamPusher.video;

import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.webrtc.RenderHelper;

/**
 * surfaceListener
 */
final class SurfaceListener implements RenderHelper.SurfaceCallback {

    private VideoSource videoSource;

    public SurfaceListener(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void onSurfaceCreated() {
        ALog.d("VideoSource", "onSurfaceCreated ..." + Thread.currentThread());
        videoSource.startPreview();
    }
    @Override
    public void onSurfaceDestroyed() {
        ALog.d("VideoSource", "onSurfaceDestroyed ..." + Thread.currentThread());
        videoSource.stopPreview();
    }

    @Override
    public void onUpdateTexture() {
        // need to update texture
        videoSource.surfaceTexture.updateTexImage();
    }

    @Override
    public void onFrameRequested() {
        // When the processing thread is gone, the post returns false and no frame is delivered.
        videoSource.postTask(videoSource.deliverFrameTask);
    }

}
