/*
 * Generic callback that receives a successful response of type T; ResultListener pairs it with
 * OnErrorListener.
 */
package com.garvator.bluesharktv.listener;

public interface OnSuccessListener<T> {
    void onSuccess(T response);
}
