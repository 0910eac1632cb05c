package com.lanlabex.media.widget;

/**
 * Playback state changes of a video view, reported to its host (start also when a stream begins
 * to play, stop when it is released).
 */
public interface OnPlayerListener {
    void start();

    void stop();

    void pause();

    void resume();
}
