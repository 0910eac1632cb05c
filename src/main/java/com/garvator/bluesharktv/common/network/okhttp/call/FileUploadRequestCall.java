package com.garvator.bluesharktv.common.network.okhttp.call;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.okhttp.callback.UploadCallback;

/**
 * Call built for "UPLOAD" requests. Its body reports the bytes sent to the UploadCallback, which
 * also gets the parsed result through onComplete.
 */
public class FileUploadRequestCall extends TimeoutRequestCall {

    public FileUploadRequestCall(RequestCallBase r) {
        super(r);
    }

    public <T> void execute(Class<T> responseType, UploadCallback callback) {
        createCall(callback);
        if (callback != null) {
            callback.onStart(request, getBuilder().getId());
        }
        HttpClient.getInstance().execute(this, responseType, callback);
    }
}
