/*
 * Static wrappers that post ranking queries with the session token and pass the parsed response to
 * a callback supplied by the caller. Each call builds a new request on NetworkConfig's server URL,
 * and nothing is kept between calls.
 */
package com.garvator.bluesharktv.other.network;

import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.other.network.entity.RankingBlueEntity;
import com.garvator.bluesharktv.other.network.entity.RankingEntity;
import com.garvator.bluesharktv.other.network.entity.RankingUserEntity;

import java.util.List;

public class RankingApi {

    /**
     * 获取排行榜
     */
    public static void getRanking(ResultCallback<RankingEntity> callback) {
        HttpClient.post().url(NetworkConfig.getServerUrl() + "/mobile/ranking/getRanking.html").addToken().build().execute(RankingEntity.class, callback);
    }

    /**
     * 获取排行列表，type为"4"时按直播间查询
     */
    public static void getRankingList(String type,String rankType,String roomid,String limit,final ResultCallback<List<RankingUserEntity>> callback) {
       // Type "4" selects the per-room list, which is sent with rankType, limit and roomId. Any
       // other type, null included, goes to the site-wide list.
       if("4".equals(type)){
           HttpClient.post().url(NetworkConfig.getServerUrl()+"/mobile/live/rankingList.html").addToken().addParam("rankType",rankType).addParam("limit",limit).addParam("roomId",roomid).build().execute(RankingUserEntity.class, callback);
       }else{
           // On this branch the request's rankType parameter carries the type argument and its
           // type parameter carries rankType. Neither roomid nor limit is sent.
           HttpClient.post().url(NetworkConfig.getServerUrl()+"/mobile/ranking/getRankingAll.html").addToken().addParam("rankType", type).addParam("type",rankType).build().execute(RankingUserEntity.class,callback);
       }
    }

    /**
     * 获取直播间排行及个人排名
     */
    public static void getBlueRanking(String type,String rankType,String roomId,String limit,final ResultCallback<RankingBlueEntity> callback) {
        // This uses the same endpoint as the room branch of getRankingList. The response is parsed
        // into RankingBlueEntity, so the caller gets both the full list and the personal entries.
        HttpClient.post().url(NetworkConfig.getServerUrl()+"/mobile/live/rankingList.html").addToken().addParam("rankType",rankType).addParam("limit",limit).addParam("roomId",roomId).build().execute(RankingBlueEntity.class, callback);
    }
}
