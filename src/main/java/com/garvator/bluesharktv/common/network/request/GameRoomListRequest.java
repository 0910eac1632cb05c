/*
 * Fetches one page of game-category live rooms from the server and passes the parsed
 * DefaultRoomInfoListEntity to the caller's callback.
 */
package com.garvator.bluesharktv.common.network.request;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.DefaultRoomInfoListEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;

public class GameRoomListRequest {

    /**
     * 游戏直播房间列表
     */
    public static void fetchGameRoomList(String gameId, int pageNo, ResultCallback<DefaultRoomInfoListEntity> callback) {
        // The URL is built from NetworkConfig.getServerUrl on every call, so the current server
        // address is used. gameId and pageNo go out as request parameters, and the response is
        // parsed into DefaultRoomInfoListEntity.
        HttpClient.newRequest()
                .url(NetworkConfig.getServerUrl() + "/m/index/gameIndex.html").addParam("gameId", gameId)
                .addParam("pageNo", pageNo)
                .build()
                .execute(DefaultRoomInfoListEntity.class, callback);
    }
}
