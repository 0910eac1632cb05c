/*
 * Turns camera capturer callbacks into push events for the rest of the stack. A status change
 * carries its numeric code in the event value. Errors and freezes are logged and then sent under
 * one shared event code, with the error text as the message.
 */
package com.pridelix.StreamPusher.video;

import com.pridelix.StreamPusher.event.ConfigEventFactory;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.webrtc.CameraCapturer;

final class CameraErrorListener implements CameraCapturer.EventsCallback {

    public CameraErrorListener(VideoSource videoSource) {}

    @Override
    public void onCameraStatus(int code) {
        PushEvent event = ConfigEventFactory.create(5306);
        // The status code is passed through unchanged, and no message is set.
        event.value = code;
        event.send();
    }

    @Override
    public void onCameraError(String error) {
        ALog.e("VideoSource", "onCameraError: " + error);
        PushEvent event = ConfigEventFactory.create(3342);
        event.message = error;
        event.send();
    }

    @Override
    public void onCameraFreezed(String error) {
        ALog.e("VideoSource", "onCameraFreezed: " + error);
        PushEvent event = ConfigEventFactory.create(3342);
        event.message = error;
        event.send();
    }

}
