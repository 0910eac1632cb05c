package com.garvator.bluesharktv.common.network.okhttp.callback;

import okhttp3.Request;

import java.io.File;

/**
 * Desc  : 下载回调
 */
public abstract class DownloadCallback extends BaseCallback {
    /**
     * Receives the request object and the caller's id before the transfer.
     */
    public abstract void onStart(Request request, int id);

    /**
     * 正在下载
     * @param progress 下载百分比
     * @param total 总字节
     * @param callbackId 回调ID
     */
    public abstract void inProgress(float progress, long total, long current, int callbackId);

    /**
     * 下载成功
     * @param file 文件
     * @param id 回调ID
     */
    public abstract void onDownloadSuccess(File file, int id);

    /**
     * Shared no-op fallback. It is not final, so reassigning it changes the fallback for every
     * user.
     */
    public static DownloadCallback DEFAULT = new NoOpDownloadCallback();
}
