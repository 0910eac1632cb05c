/*
 * Static helpers write messages to logcat at info, debug, warn or error level, under one fixed app
 * tag unless the caller passes its own.
 */
package com.garvator.bluesharktv.common.util;

import android.util.Log;

/**
 * App-wide logging to logcat under one tag (or the caller's tag).
 */
public class Logger {

    /**
     * Used by every method that takes no tag argument.
     */
    private static final String TAG = "BlueSharkTV";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null", so a null message still gets
        // logged.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logWarn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs the exception with its stack trace.
     */
    public static void logException(Exception e) {
        // The message is the exception's toString text; passing e as well logs its stack trace.
        Log.e(TAG, String.valueOf(e), e);
    }
}
