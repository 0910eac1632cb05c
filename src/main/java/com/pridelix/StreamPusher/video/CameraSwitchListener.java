/*
 * Handles the outcome of a camera switch on the shared VideoSource, and reports switch failures
 * like other camera errors. On success it records which camera is now active, mirrors the view for
 * the front camera and turns the flash off. It then reloads the stored flip choice for that camera
 * and orientation, so ProcessFrameTask draws with the matching mirrored flag.
 */
package com.pridelix.StreamPusher.video;

import android.content.Context;

import com.pridelix.StreamPusher.config.CameraOrientation;
import com.pridelix.StreamPusher.event.ConfigEventFactory;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.webrtc.CameraCapturer;

/**
 * cameraSwitchListener
 */
final class CameraSwitchListener implements CameraCapturer.SwitchCameraCallback {

    private VideoSource videoSource;

    public CameraSwitchListener(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void onCameraSwitchError(String error) {
        ALog.e("VideoSource", "onCameraSwitchError: " + error);
        // Uses the same event code as the error and freeze reports in CameraErrorListener.
        PushEvent event = ConfigEventFactory.create(3342);
        event.message = error;
        event.send();
    }

    /**
     * onCameraSwitchDone
     * 摄像头切换完成时更新前后摄像头设置, 关闭闪光灯, 记录相机旋转方向
     * 根据相机旋转方向从缓存偏好中读取是否翻转
     */
    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        ALog.d("VideoSource", "onCameraSwitchDone isFrontCamera = " + isFrontCamera);

        // Front maps to 1 and back to 0, following the cameraId convention in VideoConfig; the
        // preference key below is built from this value.
        videoSource.config.cameraId = isFrontCamera ? 1 : 0;
        videoSource.surfaceView.setMirror(videoSource.config.cameraId == 1);
        videoSource.camera.setFlashMode("off");

        // 横竖屏翻转
        videoSource.cameraRotation = CameraOrientation.getCameraRotation();
        // Example: rotation 270 with the front camera gives "camera_portrait_rotation_flip_1", and
        // rotation 0 with the back camera gives "camera_landscape_rotation_flip_0".
        // VideoSource.flipCamera writes under the same keys.
        String prefKey = new StringBuilder()
                .append((videoSource.cameraRotation == 90 || videoSource.cameraRotation == 270)
                        ? "camera_portrait_rotation_flip_"
                        : "camera_landscape_rotation_flip_")
                .append(videoSource.config.cameraId).toString();
        videoSource.prefs = videoSource.surfaceView.getContext().getSharedPreferences(
                "ws_config", Context.MODE_PRIVATE);
        if (videoSource.prefs != null) {
            videoSource.mirrored = videoSource.prefs.getBoolean(prefKey, false);
        }
    }

}
