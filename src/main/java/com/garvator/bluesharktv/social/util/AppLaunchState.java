/*
 * Holds two static fields shared across the app: the time this class was first loaded and a
 * started flag.
 */
package com.garvator.bluesharktv.social.util;

public class AppLaunchState {
    public static long startTimeMillis = System.currentTimeMillis();
    public static boolean started = false;
}
