/*
 * Callbacks a texture frame producer makes for each frame, on stop, and on enable switch.
 */
package com.pridelix.StreamPusher.webrtc;

public interface Callbacks {

    interface FrameCallback {

        void onFrame(final int textureId, final float[] transformMatrix, int rotation, long timestamp);

        void onStop();

        void onSwitch(boolean enabled);
    }

}
