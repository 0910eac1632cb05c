// Stand-in for xUtils 2's HttpException (no registry serves xUtils 2): only the members this app calls.
package com.lidroid.xutils.exception;

/** A failed request: an HTTP error status or an I/O failure. */
public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
