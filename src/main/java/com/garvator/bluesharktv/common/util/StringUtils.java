/*
 * Holds a null-safe string emptiness check.
 */
package com.garvator.bluesharktv.common.util;

public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as not empty.
        return text == null || text.length() == 0;
    }
}
