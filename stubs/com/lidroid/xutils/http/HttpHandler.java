// Stand-in for xUtils 2's HttpHandler (no registry serves xUtils 2): only the members this app calls.
package com.lidroid.xutils.http;

/** The handle of a running request; cancel stops it and no further callback is made. */
public class HttpHandler<T> {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    /** Read by HttpUtils' worker. */
    public boolean isCancelled() {
        return cancelled;
    }
}
