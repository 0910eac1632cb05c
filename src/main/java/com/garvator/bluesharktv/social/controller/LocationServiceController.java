package com.garvator.bluesharktv.social.controller;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps one Baidu LocationClient: listeners, the option in use, and start/stop.
 */
public class LocationServiceController {
    private final LocationClient client;
    private LocationClientOption defaultOption;
    /** The option the client currently uses. */
    private LocationClientOption option;

    public LocationServiceController(Context context) {
        client = new LocationClient(context);
        setLocationOption(getDefaultLocationClientOption());
    }

    public void registerListener(BDLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /** Null is ignored, so the current option stays. */
    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
            client.setLocOption(option);
        }
    }

    public LocationClientOption getOption() {
        return option;
    }

    /** GPS allowed, Baidu coordinates (bd09ll), a new fix every 3 seconds while started. */
    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setOpenGps(true);
            defaultOption.setCoorType("bd09ll");
            defaultOption.setScanSpan(3000);
        }
        return defaultOption;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
