/*
 * Declares the search requests, reached through ApiFactoryInterface.getSearchApi: hot words, tag
 * lists, and three video searches by gameId, by condition text or by uuid. Each search returns a
 * page as a VideoListEntity.
 */
package com.garvator.bluesharktv.api;

import com.garvator.bluesharktv.entity.SearchEntity;
import com.garvator.bluesharktv.entity.TagListEntity;
import com.garvator.bluesharktv.entity.VideoListEntity;
import com.garvator.bluesharktv.listener.ResultListener;

public interface SearchService {

    /**
     * Hot search words.
     */
    void getSearch(ResultListener<SearchEntity> resultListener);

    void getTagList(String tagType, ResultListener<TagListEntity> resultListener);

    /**
     * pageNum and pageSize are strings, and orderType is passed as given.
     */
    void searchByGame(String gameId, String orderType, String pageNum, String pageSize,
                      ResultListener<VideoListEntity> resultListener);

    void searchByFuzzy(String condition, String pageNum, String pageSize,
                       ResultListener<VideoListEntity> resultListener);

    void searchByHost(String uuid, String pageNum, String pageSize, ResultListener<VideoListEntity> resultListener);
}
