package com.garvator.bluesharktv.listener;

/**
 * An untyped ResultListener: onSuccess(Object) receives whatever the request delivers, so an
 * implementation can be passed for any ResultListener&lt;T&gt; and casts the result itself.
 */
@SuppressWarnings("rawtypes")
public interface DataListener extends ResultListener {
}
