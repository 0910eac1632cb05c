package com.pridelix.StreamPusher.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes each posted event to the dispatchers registered under the event's tag.
 */
public final class PushEventBus {

    private static final PushEventBus INSTANCE = new PushEventBus();

    private final List<EventDispatcher> dispatchers = new CopyOnWriteArrayList<EventDispatcher>();

    private PushEventBus() {
    }

    public static PushEventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventDispatcher dispatcher) {
        if (!dispatchers.contains(dispatcher)) {
            dispatchers.add(dispatcher);
        }
    }

    /**
     * @return true when at least one dispatcher took the event
     */
    boolean post(PushEvent event) {
        boolean delivered = false;
        for (EventDispatcher dispatcher : dispatchers) {
            if (event.tag.equals(dispatcher.getTag())) {
                dispatcher.deliver(event);
                delivered = true;
            }
        }
        return delivered;
    }
}
