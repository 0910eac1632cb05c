/*
 * Draws each captured frame into the root surface on the processing thread, applying the
 * frame-rate limit, the selected filter, rotation and mirroring. A dropped frame gives its texture
 * back to the helper.
 */
package com.pridelix.StreamPusher.video;

import com.pridelix.StreamPusher.webrtc.RenderHelper;

/**
 * processFrameTask
 */
final class ProcessFrameTask implements Runnable {

    private VideoSource videoSource;

    public ProcessFrameTask(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void run() {
        if (videoSource.frameLimiter.shouldDrop()) {
            videoSource.frameHelper.returnTextureFrame(); // reject
        } else {
            // eglCore is null before CreateRootSurfaceTask has run and after
            // ReleaseRootSurfaceTask, and in that case the frame is skipped.
            if (videoSource.eglCore != null) {
                videoSource.eglCore.makeCurrent();

                // The renderer is built here, after makeCurrent, so its GL objects belong to
                // eglCore's context; ReleaseRootSurfaceTask nulls it so a fresh one is built
                // later.
                if (videoSource.renderer == null) {
                    videoSource.renderer = new FrameRenderer(videoSource.config);
                    videoSource.renderer.init();
                }
                // A new filter takes effect on the first frame after switchFilter.
                if (videoSource.filter != videoSource.renderer.getFilter()) {
                    videoSource.renderer.setFilter(videoSource.filter,
                            videoSource.surfaceView.getContext());
                }

                // render src texture to root surface ...
                videoSource.renderer.setViewport(videoSource.config.width,
                        videoSource.config.height,
                        videoSource.config.width,
                        videoSource.config.height);
                float[] matrix = RenderHelper.rotateMatrix(videoSource.frame.transformMatrix, videoSource.frame.rotation);
                videoSource.renderer.draw(videoSource.frame.textureId, videoSource.mirrored, matrix);

                // Presenting the drawn image into the SurfaceTexture is what triggers
                // FrameAvailableListener.
                videoSource.eglCore.swapBuffers();

            }
        }

    }

}
