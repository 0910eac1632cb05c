/*
 * Tears down, on the processing thread, what CreateRootSurfaceTask and ProcessFrameTask built. The
 * renderer is released first while its EGL context still exists, then the EGL core. Nulling both
 * makes ProcessFrameTask skip frames and later rebuild the renderer.
 */
package com.pridelix.StreamPusher.video;

import com.pridelix.StreamPusher.utils.ALog;

/**
 * stopPreviewTask
 * 释放渲染器和渲染根surface
 */
final class ReleaseRootSurfaceTask implements Runnable {

    private VideoSource videoSource;

    public ReleaseRootSurfaceTask(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void run() {
        ALog.d("VideoSource", "releaseRootSurface ...");
        if (videoSource.renderer != null) {
            videoSource.renderer.release();
            videoSource.renderer = null;
        }
        if (videoSource.eglCore != null) {
            videoSource.eglCore.release();
            videoSource.eglCore = null;
        }
    }

}
