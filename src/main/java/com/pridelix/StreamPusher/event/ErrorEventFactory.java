package com.pridelix.StreamPusher.event;

/**
 * General errors, e.g. 1101 missing appId/authKey or a bad encoder mode.
 */
public final class ErrorEventFactory {

    private ErrorEventFactory() {
    }

    public static PushEvent create(int id) {
        return new PushEvent(ErrorEventFactory.class.getSimpleName(), id, false);
    }
}
