/*
 * Handles the reply to the reverse-geocoding request that LocationService starts for one location
 * fix. On success it sends an app-only broadcast with the fix's text and the city. On failure it
 * sends nothing. Either way it stops the service, so each started lookup ends once its single
 * request finishes.
 */
package com.garvator.bluesharktv.live.service;

import android.content.Intent;
import android.location.Location;

import com.garvator.bluesharktv.common.network.entity.TencentLocationEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

class LocationResultCallback extends ResultCallback {

    final Location location;
    final LocationService service;

    LocationResultCallback(LocationService locationService, Location location) {
        service = locationService;
        this.location = location;
    }

    @Override
    public void onFail(RequestError error, int requestType) {
        // A failed request sends no broadcast, and stopping here keeps the service from staying
        // alive after its only lookup.
        service.stopSelf();
    }

    @Override
    public void onSuccess(Object responseData, int requestType) {
        broadcastLocation((TencentLocationEntity) responseData, requestType);
    }

    /**
     * A null entity skips the broadcast but still reaches stopSelf. The city is read from the
     * entity's address component.
     */
    public void broadcastLocation(TencentLocationEntity locationResultEntity, int requestType) {
        if (locationResultEntity != null) {
            String city = locationResultEntity.getAddress_component().getCity();
            Intent intent = new Intent();
            intent.setAction("com.garvator.bluesharktv.live.service.LOCATION");
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(service.getPackageName());
            // The extra is Location.toString(), a readable text, not separate latitude and
            // longitude values.
            intent.putExtra("location", location.toString());
            intent.putExtra("city", city);
            service.sendBroadcast(intent);
        }
        service.stopSelf();
    }

}
