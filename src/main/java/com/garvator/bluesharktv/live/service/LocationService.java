/*
 * Runs a one-shot location lookup as a started, unbound service. Each start command registers for
 * updates from the network provider, or from GPS when no network provider exists. The first fix is
 * posted with its latitude and longitude to a geocoder endpoint, and the updates are removed at
 * once. The reply goes to a LocationResultCallback, which broadcasts the city and stops this
 * service. When neither provider exists, the service shows a toast and registers nothing, so
 * nothing in this code stops it.
 */
package com.garvator.bluesharktv.live.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.entity.TencentLocationEntity;
import com.garvator.bluesharktv.common.network.request.LocationParams;

/**
 * 定位服务
 */
public class LocationService extends Service implements LocationListener {

    /**
     * Obtained in onCreate, which the system runs before onStartCommand, so it is set by the time
     * updates are requested.
     */
    private LocationManager locationManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 优先使用网络定位，其次 GPS
        if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
            // A minimum time and distance of 0 ask for every update. Only the first one is used,
            // because onLocationChanged unregisters this listener.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        } else if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        } else {
            Toast.makeText(this, "无法定位", Toast.LENGTH_SHORT).show();
        }
        // Returns whatever start mode the base Service gives by default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The reply is parsed into the entity class and handed to a callback holding this service
        // and the fix. That callback uses the service to send the broadcast and to stop.
        HttpClient.getInstance().url("https://apis.map.qq.com/ws/geocoder/v1/").post()
                .successCode("0").dataKey("result").parseAsObject().params(LocationParams.buildLocationParams(location.getLatitude(), location.getLongitude())).build()
                .execute(TencentLocationEntity.class, new LocationResultCallback(this, location));
        // Unregistering right after the first fix keeps later fixes from sending more geocoding
        // requests.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String arg0) {

    }

    @Override
    public void onProviderEnabled(String arg0) {

    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

    }
}
