/*
 * Returns a file's size in whole kilobytes, rounded down by integer division, or 0 when the path
 * does not exist.
 */
package com.garvator.bluesharktv.common.util;

import java.io.File;

public class FileSizeUtils {
    public static long getFileSizeKb(String url) {
        File file = new File(url);
        if (file.exists()) {
            return file.length() / 1024;
        }
        return 0;
    }
}
