/*
 * Wraps a RequestBody to report upload progress. The content type and length come from the wrapped
 * body, and writeTo streams that body through a ProgressSink built around this object. The
 * listener is fixed in the constructor and is never null: it is the callback when that is an
 * UploadCallback, and the no-op UploadCallback.DEFAULT otherwise, including for null.
 */
package com.garvator.bluesharktv.common.network.okhttp.call;

import com.garvator.bluesharktv.common.network.okhttp.callback.BaseCallback;
import com.garvator.bluesharktv.common.network.okhttp.callback.UploadCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * desc   : RequestBody包装类，用于计算文件上传进度
 */

public class ProgressRequestBody extends RequestBody {
    private RequestBody body;
    private BufferedSink bufferedSink;
    /**
     * Package-private, like callbackId, and wrapSink passes this whole body to the ProgressSink.
     */
    UploadCallback progressListener;
    int callbackId;

    public ProgressRequestBody(RequestBody body, BaseCallback callback, int callbackId) {
        this.body = body;
        if (callback != null && callback instanceof UploadCallback) {
            progressListener = (UploadCallback) callback;
        } else {
            progressListener = UploadCallback.DEFAULT;
        }
        this.callbackId = callbackId;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // OkHttp uses -1 when the wrapped body's length is unknown.
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Built for each write, so a body written again (on a retry or a redirect) goes to the new
        // sink.
        bufferedSink = Okio.buffer(wrapSink(sink));
        body.writeTo(bufferedSink);
        // The flush pushes bytes still held in the buffer through the progress sink before writeTo
        // returns; without it the tail of the body would stay unwritten.
        bufferedSink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new ProgressSink(this, sink);
    }
}
