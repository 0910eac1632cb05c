/*
 * Answers two connectivity questions from the active network that ConnectivityManager reports;
 * both go through getActiveNetwork, which yields null when the service or the active network is
 * missing, and null reads as not connected.
 */
package com.garvator.bluesharktv.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when some network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the connected network is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A connected mobile or other non-Wi-Fi network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
