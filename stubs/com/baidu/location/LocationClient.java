// Stand-in for the Baidu Location SDK's LocationClient (no registry serves the SDK): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates through Android's own LocationManager instead of Baidu's service: each fix is the newest
 * last known location of the enabled providers (GPS only when the option opens it), converted to
 * the option's coordinate system. Without one (no provider, no permission, nothing cached) a
 * BDLocation of type {@link BDLocation#TypeServerError} is delivered. Listeners are called on the
 * main thread, once per start, or every scanSpan ms while started when scanSpan >= 1000.
 */
public class LocationClient {
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locateTask);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location best = null;
        if (locationManager != null) {
            for (String provider : locationManager.getProviders(true)) {
                if (LocationManager.GPS_PROVIDER.equals(provider) && !option.isOpenGps()) {
                    continue;
                }
                try {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                } catch (SecurityException e) {
                    // Location permission not granted: this provider gives nothing.
                }
            }
        }
        if (best == null) {
            result.setLocType(BDLocation.TypeServerError);
            return result;
        }
        result.setLocType(LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        double[] latLng = convert(best.getLatitude(), best.getLongitude(), option.getCoorType());
        result.setLatitude(latLng[0]);
        result.setLongitude(latLng[1]);
        return result;
    }

    /** WGS-84 (what Android gives) to GCJ-02, and on to BD-09 for "bd09ll". Outside China GCJ-02 equals WGS-84. */
    private static double[] convert(double lat, double lng, String coorType) {
        boolean gcj = "gcj02".equalsIgnoreCase(coorType);
        boolean bd = "bd09ll".equalsIgnoreCase(coorType);
        if (!gcj && !bd) {
            return new double[]{lat, lng};
        }
        if (lng >= 72.004 && lng <= 137.8347 && lat >= 0.8293 && lat <= 55.8271) {
            final double a = 6378245.0;
            final double ee = 0.00669342162296594323;
            double x = lng - 105.0, y = lat - 35.0;
            double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                    + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                    + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                    + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
            double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                    + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                    + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                    + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
            double radLat = lat / 180.0 * Math.PI;
            double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
            double sqrtMagic = Math.sqrt(magic);
            lat += (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
            lng += (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        }
        if (bd) {
            double xPi = Math.PI * 3000.0 / 180.0;
            double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
            double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
            lng = z * Math.cos(theta) + 0.0065;
            lat = z * Math.sin(theta) + 0.006;
        }
        return new double[]{lat, lng};
    }
}
