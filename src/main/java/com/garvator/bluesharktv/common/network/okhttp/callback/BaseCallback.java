package com.garvator.bluesharktv.common.network.okhttp.callback;

import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

/**
 * desc   : 基类回调，支持不同类型的URL响应值
 */
public abstract class BaseCallback {

    /**
     * 响应失败
     * @param error 错误信息
     * @param id 请求ID
     */
    public abstract void onFail(RequestError error, int id);
}
