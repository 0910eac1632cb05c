// Stand-in for the Baidu Location SDK's BDLocation (no registry serves the SDK): only the members this app calls.
package com.baidu.location;

/** A location fix. No location service runs here, so none is ever delivered. */
public class BDLocation {
    private int locType;
    private double latitude;
    private double longitude;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
