/*
 * Receives capture callbacks for VideoSource. Each captured texture is written into the single
 * shared frame object, and a ProcessFrameTask is posted to the processing thread, which renders
 * from those fields. If no processing thread exists, the post returns false and the frame is not
 * processed. When capture starts on the front camera, it loads the stored flip preference the same
 * way CameraSwitchListener does.
 */
package com.pridelix.StreamPusher.video;

import android.content.Context;

import com.pridelix.StreamPusher.config.CameraOrientation;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.webrtc.Callbacks;

/**
 * callback
 * 摄像头启动时取相机旋转角并读取用户翻转偏好
 * 摄像头捕捉帧时把帧数据填充到全局变量帧中并交由视频帧处理
 */

final class CapturerObserver implements Callbacks.FrameCallback {

    private VideoSource videoSource;

    public CapturerObserver(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void onStop() {
        ALog.d("VideoSource", "onByteBufferFrameCaptured ...");
    }

    /**
     * onFrame
     * 更新缓冲帧的参数
     */
    @Override
    public void onFrame(int texture, float[] mtx, int rotation, long timestamp) {
        // The same TextureFrame instance is reused for every capture, and ProcessFrameTask reads
        // these four fields when it runs.
        videoSource.frame.textureId = texture;
        videoSource.frame.transformMatrix = mtx;
        videoSource.frame.rotation = rotation;
        videoSource.frame.timestamp = timestamp;

        videoSource.postTask(videoSource.processFrameTask);
    }

    /**
     * onSwitch
     * 摄像头启动时回调, 启动成功时记录相机旋转角并从缓存偏好中获取是否翻转
     */
    @Override
    public void onSwitch(boolean isFrontCamera) {
        ALog.d("VideoSource", "onCapturerStarted " + isFrontCamera);
        // Only the front camera loads the preference; with the back camera, cameraRotation, prefs
        // and mirrored keep their previous values. The key uses config.cameraId, not the flag.
        if (isFrontCamera) {
            videoSource.cameraRotation = CameraOrientation.getCameraRotation();
            String prefKey = new StringBuilder()
                    .append((videoSource.cameraRotation == 90 ||
                            videoSource.cameraRotation == 270)
                            ? "camera_portrait_rotation_flip_"
                            : "camera_landscape_rotation_flip_")
                    .append(videoSource.config.cameraId).toString();
            videoSource.prefs = videoSource.surfaceView.getContext()
                    .getSharedPreferences("ws_config", Context.MODE_PRIVATE);
            if (videoSource.prefs != null) {
                videoSource.mirrored = videoSource.prefs.getBoolean(prefKey, false);
            }
        }
    }
}
