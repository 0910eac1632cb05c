/*
 * Null-tolerant emptiness checks in which a null collection counts as empty, so isNotEmpty always
 * returns the opposite of isEmpty.
 */
package com.garvator.bluesharktv.common.util;

import java.util.Collection;

public class CollectionUtils {

    public static <V> boolean isEmpty(Collection<V> collection) {
        return null == collection || collection.size() < 1;
    }
    public static <V> boolean isNotEmpty(Collection<V> collection) {
        return null != collection && collection.size() > 0;
    }
}
