package com.garvator.bluesharktv.common.network.okhttp.callback;

import okhttp3.Request;

/**
 * Desc  : 上传回调
 */
public abstract class UploadCallback<T> extends BaseCallback {
    /**
     * Used by ProgressRequestBody when its callback is null or not an UploadCallback.
     */
    public static UploadCallback DEFAULT = new NoOpUploadCallback();

    public abstract void onStart(Request request, int id);

    /**
     * 正在上传
     * @param progress 上传百分比
     * @param total 总字节
     * @param callbackId 回调ID
     */
    public abstract void inProgress(float progress, long total, long current, int callbackId);

    /**
     * 上传成功
     * @param response 回调信息
     * @param id 回调ID
     */
    public abstract void onComplete(T response, int id);

}
