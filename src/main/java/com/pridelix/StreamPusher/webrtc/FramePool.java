package com.pridelix.StreamPusher.webrtc;

/**
 * Takes texture frames back once their consumer is done and returns them to the helper that
 * produced them, which lets the next camera frame through.
 */
public final class FramePool {

    public static final FramePool SHARED = new FramePool();

    private FramePool() {
    }

    public void release(TextureFrame frame) {
        if (frame != null && frame.helper != null) {
            frame.helper.returnTextureFrame();
        }
    }
}
