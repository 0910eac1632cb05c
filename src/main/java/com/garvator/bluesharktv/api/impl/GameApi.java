/*
 * Game data requests. Each method fills a parameter map, runs checkParams with false, and sends
 * only if it returns true, parsing the reply into one entity through requestEntity. getGames
 * appends a fixed path to the server URL, while the other two methods take the full request URL
 * from the caller.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.adapter.LiveCategoryEntity;
import com.garvator.bluesharktv.api.GameService;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.entity.GameCategoryEntity;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.HashMap;

public class GameApi extends BaseApi implements GameService {

    @Override
    public void getGames(String banner, int pageIndex, String sportId, ResultListener<GameEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("banner", banner);
        params.put("pageIndex", pageIndex);
        // sportId is sent under the key "gameId".
        params.put("gameId", sportId);
        if (checkParams(params, false, listener))
        requestEntity(NetworkConfig.getServerUrl() + "/mobile/game/data.html", params, GameEntity.class, listener);
    }

    //游戏分类
    @Override
    public void getGameCategory(String pid, String type, ResultListener<GameCategoryEntity> listener, String značka) {
        // Names cross over here: pid is sent as "type" and type as "show". značka is used as the
        // whole request URL and is not appended to the server URL.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", pid);
        params.put("show",type);
        if (checkParams(params, false, listener))
        requestEntity(značka, params, GameCategoryEntity.class, listener);
    }



    //分类游戏列表
    @Override
    public void getLiveList(String type, int pageIndex, ResultListener<LiveCategoryEntity> listener,String url) {
        // url is the complete endpoint as given, and type and pageIndex are sent under their own
        // names.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageIndex", pageIndex);
        if (checkParams(params, false, listener))
            requestEntity(url, params, LiveCategoryEntity.class, listener);
    }

}
