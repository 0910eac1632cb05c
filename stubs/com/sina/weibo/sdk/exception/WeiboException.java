// Stand-in for the Weibo SDK's WeiboException (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
