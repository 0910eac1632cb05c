/*
 * Opens the game page for a followed-room item's game label and records an analytics event for the
 * home follow list.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.entity.GamesEntity;
import com.garvator.bluesharktv.player.Analytics;

class GameGroupClickListener implements View.OnClickListener {
    final HomeFollowAdapter.ViewHolder holder;
    final RoomInfoEntity entity;

    GameGroupClickListener(HomeFollowAdapter.ViewHolder holder, RoomInfoEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("[SHPER] - liveHead setGameGroupOnClick");
        // Builds a minimal GamesEntity that carries only the room's game id and name, which is all
        // openGame receives here.
        GamesEntity gamesEntity = new GamesEntity();
        gamesEntity.setId(entity.getGameId());
        gamesEntity.setName(entity.getGameName());
        ActivityNavigator.openGame(gamesEntity);
        // The analytics event is recorded on every tap, after the navigation call.
        Analytics.getInstance().trackHomeFollowItem();
    }
}
