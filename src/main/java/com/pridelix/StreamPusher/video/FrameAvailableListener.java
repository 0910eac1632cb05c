/*
 * Runs when a new image reaches the root SurfaceTexture. It reloads the shared transform matrix
 * and frame with the configured size and the view's texture, then passes the frame to the view to
 * display.
 */
package com.pridelix.StreamPusher.video;

import android.graphics.SurfaceTexture;

/**
 * 监听到帧更新时, 取变换矩阵并设置为根帧并交由渲染器渲染
 */
final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {

    private VideoSource videoSource;

    public FrameAvailableListener(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        videoSource.surfaceTexture.getTransformMatrix(videoSource.transformMatrix);
        // Rotation is 0 because ProcessFrameTask already folded the capture rotation into its
        // drawing matrix.
        videoSource.frame.set(
                videoSource.config.width,
                videoSource.config.height,
                0,
                videoSource.textureId,
                videoSource.transformMatrix,
                videoSource.frameHelper);

        videoSource.surfaceView.renderFrame(videoSource.frame);
    }

}
