/*
 * Builds the query parameters for a coordinate lookup, returning a new map on each call.
 */
package com.garvator.bluesharktv.common.network.request;

import java.util.HashMap;
import java.util.Locale;

public class LocationParams {

    /**
     * 构建位置请求参数
     */
    public static HashMap<String, Object> buildLocationParams(double latitude, double longitude) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", "YOUR_MAP_API_KEY");
        // Locale.US fixes the dot and six decimal places, so 31.2304, 121.4737 becomes
        // "31.230400,121.473700" on any device.
        params.put("location", String.format(Locale.US, "%.6f,%.6f", latitude, longitude));
        params.put("output", "json");
        params.put("get_poi", 0);
        params.put("coord_type", 5);
        return params;
    }
}
