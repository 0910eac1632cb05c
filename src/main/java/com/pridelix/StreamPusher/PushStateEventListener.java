/*
 * Copies push events into the flags of the StreamManager it was built with, so each flag follows
 * the latest matching event.
 */
package com.pridelix.StreamPusher;

import com.pridelix.StreamPusher.event.EventDispatcher;
import com.pridelix.StreamPusher.event.PushEvent;

/**
 * Keeps the manager's PushState in step with the state events: 5000 pushing on/off (data),
 * 5002 torch on/off.
 */
final class PushStateEventListener extends EventDispatcher {

    private final StreamManager manager;

    PushStateEventListener(StreamManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onEvent(PushEvent event) {
        switch (event.id) {
            case 5000:
                // Boolean.TRUE.equals counts null or non-Boolean data as not pushing, without a
                // cast or a null check.
                manager.pushState.isPushing = Boolean.TRUE.equals(event.data);
                break;
            case 5002:
                manager.pushState.isFlashing = event.torch;
                break;
            default:
                break;
        }
    }
}
