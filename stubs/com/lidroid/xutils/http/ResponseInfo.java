// Stand-in for xUtils 2's ResponseInfo (no registry serves xUtils 2): only the members this app calls.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    /** Made by HttpUtils when a request succeeds. */
    public ResponseInfo(T result) {
        this.result = result;
    }
}
