package com.pridelix.StreamPusher.event;

/**
 * State events: 5000 pushing started (data true) or stopped (data false), 5002 torch changed (torch).
 */
public final class EventFactory {

    private EventFactory() {
    }

    public static PushEvent create(int id) {
        return new PushEvent(EventFactory.class.getSimpleName(), id, false);
    }
}
