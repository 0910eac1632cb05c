package com.pridelix.StreamPusher.video;

/**
 * The I420-fed H.264 encoder of VideoSwEncoder on any MediaCodec AVC encoder of the device,
 * normally the hardware one (it comes first in the codec list). Used on API 16 and 17, where
 * Surface input is missing, and to tell whether the device can encode H.264 at all.
 */
public final class VideoMediaCodecEncoder extends VideoSwEncoder {

    public VideoMediaCodecEncoder(VideoConfig config) {
        super(config);
    }

    @Override
    protected boolean acceptsCodec(String name) {
        return true;
    }
}
