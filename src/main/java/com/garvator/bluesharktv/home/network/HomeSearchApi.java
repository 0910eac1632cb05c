/*
 * Static POST calls for the search screen. One fetches the search history and the other searches
 * games by name. Both send the token and hand the parsed result to the callback.
 */
package com.garvator.bluesharktv.home.network;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.home.network.entity.HomeSearchEntity;

import java.util.List;

public class HomeSearchApi {

    public static void getSearchHistory(ResultCallback<HomeSearchEntity> callback) {
        HttpClient.post().url(NetworkConfig.getServerUrl() + "/m/index/searchHis.html").addToken().build().execute(HomeSearchEntity.class, callback);
    }

    public static void searchGames(String name, int id, ResultCallback<List<DefaultGridItemEntity>> callback){
        // Only the token and the name parameter go into this request.
        HttpClient.post().url(NetworkConfig.getServerUrl() + "/mobile/game/dosearch.html").addToken().addParam("name",name).build().execute(DefaultGridItemEntity.class,callback);
    }

}
