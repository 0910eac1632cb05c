/*
 * Opens playback of the first video in a followed item's video list when that video is tapped.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.Logger;

class PlaybackFirstVideoClickListener implements View.OnClickListener {
    final HomeFollowAdapter.ViewHolder holder;
    final RoomInfoEntity entity;

    PlaybackFirstVideoClickListener(HomeFollowAdapter.ViewHolder holder, RoomInfoEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("[SHPER] - playBackHead1 setOnClickListener");
        // The entity's video list must hold at least one video, or get(0) throws
        // IndexOutOfBoundsException.
        ActivityNavigator.openLivePlayback(entity.getVideoList().get(0).getVideoId());
    }
}
