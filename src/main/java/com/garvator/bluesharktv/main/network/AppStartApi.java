/*
 * Fetches the start-up screen data from the configured server and parses the response into an
 * AppStartEntity for the callback.
 */
package com.garvator.bluesharktv.main.network;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.main.network.entity.AppStartEntity;

public class AppStartApi {
    /**
     * Joined to NetworkConfig.getServerUrl() on each call, so a changed server address applies to
     * the next request.
     */
    private static String appStartPath = "/mobile/activity/app.html";

    public static void fetchAppStart(ResultCallback<AppStartEntity> callback){
        HttpClient.request().url(NetworkConfig.getServerUrl() + appStartPath).prepare().build().execute(AppStartEntity.class, callback);
    }
}
