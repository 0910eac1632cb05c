/*
 * Declares the game and live-listing requests, reached through ApiFactoryInterface.getGameApi,
 * with results delivered to a ResultListener.
 */
package com.garvator.bluesharktv.api;

import com.garvator.bluesharktv.adapter.LiveCategoryEntity;
import com.garvator.bluesharktv.entity.GameCategoryEntity;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.listener.ResultListener;

public interface GameService {

    /**
     * Unlike the two calls below, this one takes no URL argument.
     */
    void getGames(String banner, int pageIndex, String sportId, ResultListener<GameEntity> listener);

    /**
     * url is the full request URL.
     */
    void getGameCategory(String pid, String type, ResultListener<GameCategoryEntity> listener, String url);

    /**
     * url is the full request URL.
     */
    void getLiveList(String type, int pageIndex, ResultListener<LiveCategoryEntity> listener, String url);
}
