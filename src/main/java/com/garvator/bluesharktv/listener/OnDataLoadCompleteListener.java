/*
 * Generic callback that receives the loaded data of type T once loading finishes.
 */
package com.garvator.bluesharktv.listener;

/**
 * 数据载入完毕的回调监听
 */
public interface OnDataLoadCompleteListener<T> {
    public void onDataLoadComplete(T data);
}
