// Stand-in for the Baidu Location SDK's BDLocation (no registry serves the SDK): only the members this app calls.
package com.baidu.location;

/** A location fix, as the stand-in LocationClient delivers it. */
public class BDLocation {
    /** A fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** A fix from the network (cell/Wi-Fi) provider. */
    public static final int TypeNetWorkLocation = 161;
    /** Locating failed; no coordinates are set. */
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude;
    private double longitude;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
