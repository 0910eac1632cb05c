package com.pridelix.StreamPusher.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes each posted event to the dispatchers registered under the event's tag.
 */
public final class EventBus2 {

    private static final EventBus2 INSTANCE = new EventBus2();

    private final List<EventDispatcher> dispatchers = new CopyOnWriteArrayList<EventDispatcher>();

    private EventBus2() {
    }

    public static EventBus2 getInstance() {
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
