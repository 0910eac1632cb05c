// Stand-in for the Baidu Location SDK's LocationClientOption (no registry serves the SDK): only the members this app calls.
package com.baidu.location;

/** How a LocationClient locates: providers, coordinate system and repeat interval. */
public class LocationClientOption {
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean openGps;

    /** "gcj02" (default) or "bd09ll" (Baidu); any other value ("wgs84") gives the device's raw coordinates. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    /** Milliseconds between fixes; below 1000 a single fix is delivered per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    /** Whether the GPS provider may be used. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }
}
