package com.pridelix.StreamPusher.event;

/**
 * Events of the capture, encoding and streaming parts. Errors: 3302 empty rtmp url, 3305 stream
 * lost, 3341/3342 camera, 3343/3345 encoder, 3371/3372 microphone. States: 5301 upload speed in
 * KB/s, 5303 video bitrate, 5304 sent fps, 5305 encoded fps, 5306 camera status.
 */
public final class ConfigEventFactory {

    private ConfigEventFactory() {
    }

    public static PushEvent create(int id) {
        return new PushEvent(ConfigEventFactory.class.getSimpleName(), id, false);
    }
}
