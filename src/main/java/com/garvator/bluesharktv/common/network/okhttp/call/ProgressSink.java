/*
 * Wraps an okio Sink so each request body write is forwarded unchanged and then counted. After
 * each write, a ProgressNotifier with the running total is posted to the HttpClient delivery
 * executor.
 */
package com.garvator.bluesharktv.common.network.okhttp.call;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import com.garvator.bluesharktv.common.network.HttpClient;

class ProgressSink extends ForwardingSink {

    long bytesWritten = 0;
    long contentLength = 0;
    final ProgressRequestBody requestBody;


    ProgressSink(ProgressRequestBody requestBody, Sink sink) {
        super(sink);
        this.requestBody = requestBody;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // The write happens first, so a failing write throws before the count or any notification
        // changes.
        super.write(source, byteCount);
        // Zero means the length has not been read yet, so contentLength() is asked on the first
        // write and again only while it stays zero.
        if (contentLength == 0) {
            contentLength = requestBody.contentLength();
        }
        this.bytesWritten += byteCount;
        HttpClient
                .getInstance().getDelivery().post(new ProgressNotifier(this, bytesWritten));
    }
}
