/*
 * Applies a requested flash mode to the capturer's open camera and announces the change through a
 * push event whose torch flag says whether the torch is now on.
 */
package com.pridelix.StreamPusher.webrtc;

import android.hardware.Camera;
import android.util.Log;

import com.pridelix.StreamPusher.event.EventFactory;
import com.pridelix.StreamPusher.event.PushEvent;

import java.util.List;

final class FlashModeTask implements Runnable {

    private final String flashMode;
    private CameraCapturer capturer;

    FlashModeTask(CameraCapturer capturer, String mode) {
        this.capturer = capturer;
        flashMode = mode;
    }

    @Override
    public final void run() {
        if (this.capturer.camera != null) {
            Camera.Parameters params = this.capturer.camera.getParameters();
            List<String> flashModes = params.getSupportedFlashModes();
            // A null list means the camera reports no flash support; a mode not in the list is
            // ignored without logging.
            if (flashModes != null && flashModes.contains(flashMode)) {
                try {
                    params.setFlashMode(flashMode);
                    this.capturer.camera.setParameters(params);
                    PushEvent event = EventFactory.create(5002);
                    // Only the torch mode sets torch to true; for example, off or auto both report
                    // false.
                    event.torch = Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode);
                    event.dispatch();
                    Log.d("VideoCapturerAndroid", "Changed flash successfully!");
                } catch (RuntimeException e) {
                    Log.e("VideoCapturerAndroid", "Unable to set flash" + e);
                }
            }
        }
    }

}
