/*
 * Static entry points for the home screen's server calls. Each builds a POST to
 * NetworkConfig.getServerUrl() plus a path and adds any paging, device or token data. It then
 * hands the response, parsed into the given entity class, to the callback through execute. No
 * method returns a value, so results arrive only through the callback.
 */
package com.garvator.bluesharktv.home.network;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.common.network.entity.DefaultRoomInfoListEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.request.PostRequestBuilder;
import com.garvator.bluesharktv.home.network.entity.HomeFollowEntity;
import com.garvator.bluesharktv.home.network.entity.HomeGameEntity;
import com.garvator.bluesharktv.home.network.entity.HomeHotEntity;
import com.garvator.bluesharktv.home.network.entity.HomeHotEntityNew;
import com.garvator.bluesharktv.home.network.entity.HomeRecreationEntity;

import java.util.List;

public class HomeApi {
    public static void getHotList(ResultCallback<HomeHotEntity> callback) {
        // Adds the token, which getGameList and getRecreationList do not.
        HttpClient.post().url(NetworkConfig.getServerUrl() + "/m/index/hot.html").addToken().build().execute(HomeHotEntity.class, callback);
    }

    public static void getIndexV2List(ResultCallback<HomeHotEntityNew> callback) {
        // Identifies the device, not the user: it sends the device UUID and no token.
        HttpClient.post().url(NetworkConfig.getServerUrl() + "/mobile/index/indexV2.html")
                .addParam("deviceId", BlueSharkApplication.getInstance().getDeviceUuid())
                .build().execute(HomeHotEntityNew.class, callback);
    }

    public static void getGameList(ResultCallback<HomeGameEntity> callback) {
        HttpClient.post().url(NetworkConfig.getServerUrl() + "/m/game/gameList.html").build().execute(HomeGameEntity.class, callback);
    }

    public static void getRecreationList(int pageIndex, ResultCallback<HomeRecreationEntity> callback) {
        // Pages with a pageIndex parameter, while the last-room and follow lists page with pageNo.
        HttpClient.post().url(NetworkConfig.getServerUrl() + "/m/index/showList.html").addParam("pageIndex", pageIndex).build().execute(HomeRecreationEntity.class, callback);
    }

    public static void getLastRoomList(int pageNo, ResultCallback<DefaultRoomInfoListEntity> callback) {
        HttpClient.post().url(NetworkConfig.getServerUrl() + "/m/index/last.html").addParam("pageNo", pageNo).addToken().build().execute(DefaultRoomInfoListEntity.class, callback);
    }

    public static void getFollowList(int pageNo, int id, ResultCallback<HomeFollowEntity> callback) {
        // Turns caching off so the follow list is requested fresh each time, and hands id to the
        // builder through setId.
        PostRequestBuilder postRequestBuilder = HttpClient.post()
                .url(NetworkConfig.getServerUrl() + "/m/index/relation.html").addParam("pageNo", pageNo).setUseCache(false).setId(id).addToken();
        postRequestBuilder.build().execute(HomeFollowEntity.class, callback);
    }

    public static void getGridList(String path, ResultCallback<List<DefaultGridItemEntity>> callback) {
        // path is joined to the server URL as is, so it needs its own leading slash, in the form
        // "/m/index/hot.html".
        HttpClient.post().url(NetworkConfig.getServerUrl() + path).addToken().build().execute(DefaultGridItemEntity.class, callback);
    }

}
