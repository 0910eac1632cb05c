/*
 * Work that may throw InterruptedException while it runs.
 */
package com.pridelix.StreamPusher.webrtc;

public interface InterruptibleTask {
    void execute() throws InterruptedException;
}
