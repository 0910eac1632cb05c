/*
 * Runs on the processing thread when preview starts and builds the render target for
 * ProcessFrameTask: an EGL core sharing the view's context, with a surface created over the view's
 * SurfaceTexture. Images drawn there arrive in that texture, where FrameAvailableListener picks
 * them up.
 */
package com.pridelix.StreamPusher.video;

import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.webrtc.EglCore;

/**
 * startPreviewTask的实现
 * 定义runnable,创建根surface
 * 设置SurfaceTexture默认大小
 * 设置SurfaceTexture更新帧时回调
 */
final class CreateRootSurfaceTask implements Runnable {

    private VideoSource videoSource;

    public CreateRootSurfaceTask(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void run() {
        ALog.d("VideoSource", "createRootSurface ...");
        videoSource.eglCore = EglCore.createShared(
                videoSource.surfaceView.getEglContext(),
                EglCore.DEFAULT_CONFIG);
        // The buffer size matches the viewport that ProcessFrameTask sets, which is the config
        // width and height.
        videoSource.surfaceTexture.setDefaultBufferSize(videoSource.config.width, videoSource.config.height);
        videoSource.surfaceTexture.setOnFrameAvailableListener(
                new FrameAvailableListener(videoSource));
        videoSource.eglCore.createSurface(videoSource.surfaceTexture);
    }

}
