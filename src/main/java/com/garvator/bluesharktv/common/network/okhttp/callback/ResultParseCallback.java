package com.garvator.bluesharktv.common.network.okhttp.callback;

import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

/**
 * A ResultCallback that also receives the server's message ("tips") on success and drops the
 * request id. The result class is the type argument of the subclass, e.g.
 * {@code new ResultParseCallback<UploadFileEntity>() {...}}.
 */
public abstract class ResultParseCallback<T> extends ResultCallback<T> {

    /**
     * @param data parsed data of the response
     * @param tips the server's message, may be null
     */
    public abstract void onSuccess(T data, String tips);

    public abstract void onFail(RequestError error);

    /**
     * Only reached when a result is delivered without its message.
     */
    @Override
    public final void onSuccess(T response, int id) {
        onSuccess(response, (String) null);
    }

    @Override
    public final void onFail(RequestError error, int id) {
        onFail(error);
    }
}
