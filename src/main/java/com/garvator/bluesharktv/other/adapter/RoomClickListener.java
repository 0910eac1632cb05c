/*
 * Click handler for a ranking user row. It opens that user's live room through
 * LiveRoomNavigator.openLiveGame, passing the adapter's context, the entity's room ID and its RTMP
 * address, followed by null, null and 0.
 */
package com.garvator.bluesharktv.other.adapter;

import android.view.View;

import com.garvator.bluesharktv.LiveRoomNavigator;
import com.garvator.bluesharktv.other.network.entity.RankingUserEntity;

class RoomClickListener implements View.OnClickListener {
    final RankingUserAdapter.ViewHolder holder;
    final RankingUserEntity entity;

    RoomClickListener(RankingUserAdapter.ViewHolder holder, RankingUserEntity rankingUserEntity) {
        this.holder = holder;
        this.entity = rankingUserEntity;
    }

    @Override
    public void onClick(View v) {
        LiveRoomNavigator.openLiveGame(holder.outer.activityContext, entity.getRoomId(), entity.getRtmp(),null,null,0);
    }
}
