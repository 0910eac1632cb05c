package com.garvator.bluesharktv.common.network.okhttp.error;

/**
 * A failed request: the server's status code with its message, or one of the client codes
 * -1 (exception or network failure), -2 (not logged in, sent by the server) and 9002 (cancelled).
 * It is a Throwable so it can be handed to listeners that take one.
 */
public class RequestError extends Exception {

    private final int code;

    public RequestError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The plain message, so callers can show it or compare it with a server text.
     */
    @Override
    public String toString() {
        return getMessage();
    }
}
