/*
 * Runs search and tag lookups against the server, each decoding its reply into an entity with
 * sendGetAs. getSearch takes no arguments, and getTagList filters by tag type. The three searchBy
 * methods page through VideoListEntity results by game, by free-text condition or by host room.
 * Every method passes false to checkRequest.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.api.SearchService;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.entity.SearchEntity;
import com.garvator.bluesharktv.entity.TagListEntity;
import com.garvator.bluesharktv.entity.VideoListEntity;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.HashMap;

public class SearchApi extends BaseApi implements SearchService {

    @Override
    public void getSearch(ResultListener<SearchEntity> resultListener) {
        String path = "/mobile/game/search.html";
        HashMap<String, Object> requestParam = new HashMap<>();
        // Unlike the other API classes, the return value of checkRequest is not consulted here or
        // in the methods below, so the GET is sent whatever the check returns.
        checkRequest(requestParam, false, resultListener);
        sendGetAs(NetworkConfig.getServerUrl() + path, requestParam, SearchEntity.class, resultListener);
    }

    @Override
    public void getTagList(String tagType, ResultListener<TagListEntity> resultListener) {
        // getSearch uses a /mobile path, while this method and the searchBy methods go under
        // /lansha-rest on the same server URL.
        String path = "/lansha-rest/tag/list.html";
        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("tagType",tagType);
        checkRequest(requestParam, false, resultListener);
        sendGetAs(NetworkConfig.getServerUrl() + path, requestParam, TagListEntity.class, resultListener);
    }

    @Override
    public void searchByGame(String gameId, String orderType, String pageNum, String pageSize, ResultListener<VideoListEntity> resultListener) {
        String path = "/lansha-rest/search/byGame.html";
        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("gameId",gameId);
        // orderType is sent under the key type. pageNum and pageSize stay strings, so any numeric
        // formatting is up to the caller.
        requestParam.put("type",orderType);
        requestParam.put("pageNum", pageNum);
        requestParam.put("pageSize", pageSize);
        checkRequest(requestParam, false, resultListener);
        sendGetAs(NetworkConfig.getServerUrl() + path, requestParam, VideoListEntity.class, resultListener);
    }

    @Override
    public void searchByFuzzy(String condition, String pageNum, String pageSize,ResultListener<VideoListEntity> resultListener) {
        String path = "/lansha-rest/search/byFuzzy.html";
        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("condition",condition);
        requestParam.put("pageNum",pageNum);
        requestParam.put("pageSize",pageSize);
        checkRequest(requestParam, false, resultListener);
        sendGetAs(NetworkConfig.getServerUrl()+path,requestParam,VideoListEntity.class,resultListener);
    }

    @Override
    public void searchByHost(String uuid, String pageNum, String pageSize, ResultListener<VideoListEntity> resultListener) {
        String path = "/lansha-rest/search/byHost.html";
        HashMap<String, Object> requestParam = new HashMap<>();
        // The uuid argument is sent under the roomId key.
        requestParam.put("roomId",uuid);
        requestParam.put("pageNum",pageNum);
        requestParam.put("pageSize",pageSize);
        checkRequest(requestParam, false, resultListener);
        sendGetAs(NetworkConfig.getServerUrl()+path,requestParam,VideoListEntity.class,resultListener);
    }
}
