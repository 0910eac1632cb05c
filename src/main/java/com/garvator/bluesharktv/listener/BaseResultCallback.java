package com.garvator.bluesharktv.listener;

/**
 * A ResultListener that does nothing; subclasses override only what they need.
 */
public class BaseResultCallback<T> implements ResultListener<T> {

    @Override
    public void onSuccess(T response) {
    }

    @Override
    public void onError(Throwable t) {
    }
}
