package com.garvator.bluesharktv.listener;

/**
 * 接口请求成功或失败的回调函数接口
 */
public interface ResultListener<T> extends OnErrorListener, OnSuccessListener<T> {
}
