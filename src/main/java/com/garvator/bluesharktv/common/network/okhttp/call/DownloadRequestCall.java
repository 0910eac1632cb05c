package com.garvator.bluesharktv.common.network.okhttp.call;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.okhttp.callback.DownloadCallback;

/**
 * Call built for "DOWNLOAD" requests: the response body is saved to a file, with progress.
 */
public class DownloadRequestCall extends RequestCall {

    public DownloadRequestCall(RequestCallBase r) {
        super(r);
    }

    public void execute(DownloadCallback callback) {
        request = builder.buildRequest(callback);
        call = HttpClient.getInstance().getClient().newCall(request);
        callback.onStart(request, builder.getId());
        HttpClient.getInstance().download(this, callback);
    }
}
