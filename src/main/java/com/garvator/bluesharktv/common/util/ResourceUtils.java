/*
 * Resolves resources through the application singleton so callers need no Context. getColor logs
 * the SDK level and uses Context.getColor from API 23, and Resources.getColor below that.
 */
package com.garvator.bluesharktv.common.util;

import android.content.res.Resources;
import android.os.Build;

import com.garvator.bluesharktv.BlueSharkApplication;

public class ResourceUtils {
    public static Resources getResources2() {
        return BlueSharkApplication.getInstance().getResources();
    }

    public static String getString2(int resid) {
        return BlueSharkApplication.getInstance().getString(resid);
    }

    public static int getColor(int resid) {
        // 6.0及以上使用Context.getColor
        Logger.logDebug("[SHPER] - Sdk Version: " + Build.VERSION.SDK_INT);
        return Build.VERSION.SDK_INT > 22 ? BlueSharkApplication.getInstance().getColor(resid) : BlueSharkApplication.getInstance().getResources().getColor(resid);
    }
}
