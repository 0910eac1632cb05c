/*
 * Single-method callback that receives the Throwable of a failed operation; ResultListener extends
 * it.
 */
package com.garvator.bluesharktv.listener;

/**
 * 错误回调
 */
public interface OnErrorListener {
    void onError(Throwable t);
}
