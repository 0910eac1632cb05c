package com.pridelix.StreamPusher.event;

/**
 * Licence events: 2001 still authenticating, 2105 refused.
 */
public final class AuthEventFactory {

    private AuthEventFactory() {
    }

    public static PushEvent create(int id) {
        return new PushEvent(AuthEventFactory.class.getSimpleName(), id, false);
    }
}
