package com.pridelix.StreamPusher.event;

import java.util.HashSet;
import java.util.Set;

/**
 * Creates the control events (0 init, 1 start, 2 stop, 3 switch camera, 4 flash, 5 mute, 6 flip,
 * 7 filter, 8 config, 9 resume, 10 pause, 11 focus, 12 audio loop). A control event is refused
 * while one of the same id is posted and not yet finished; the handler calls finish(id) when it
 * is done. Events created with force are always accepted.
 */
public final class ControlEventFactory {

    private static final Set<Integer> running = new HashSet<Integer>();

    private ControlEventFactory() {
    }

    public static PushEvent create(int id) {
        return new PushEvent(ControlEventFactory.class.getSimpleName(), id, true);
    }

    public static PushEvent create(int id, boolean force) {
        return new PushEvent(ControlEventFactory.class.getSimpleName(), id, !force);
    }

    /**
     * Marks the control event id as handled, so the next one of that id is accepted.
     */
    public static void finish(int id) {
        synchronized (running) {
            running.remove(id);
        }
    }

    /**
     * @return false when an event of this id is still being handled
     */
    static boolean begin(int id) {
        synchronized (running) {
            return running.add(id);
        }
    }
}
