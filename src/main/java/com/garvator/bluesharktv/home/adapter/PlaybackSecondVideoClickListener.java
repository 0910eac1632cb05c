/*
 * Opens playback of the second video in a followed item's video list when that video is tapped.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.Logger;

class PlaybackSecondVideoClickListener implements View.OnClickListener {
    final HomeFollowAdapter.ViewHolder holder;
    final RoomInfoEntity entity;

    PlaybackSecondVideoClickListener(HomeFollowAdapter.ViewHolder holder, RoomInfoEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("[SHPER] - playBackHead1 setOnClickListener");
        // Needs at least two videos in the list; with fewer, get(1) throws
        // IndexOutOfBoundsException.
        ActivityNavigator.openLivePlayback(entity.getVideoList().get(1).getVideoId());
    }
}
