/*
 * Opens playback of a recreation-list item's video when it is tapped, using the video id stored on
 * the entity.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.home.network.entity.HomeShowRoomEntity;

class RecreationVideoClickListener implements View.OnClickListener {
    final HomeRecreationAdapter.ViewHolder holder;
    final HomeShowRoomEntity entity;

    RecreationVideoClickListener(HomeRecreationAdapter.ViewHolder holder, HomeShowRoomEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("[SHPER] - liveImg setOnClickListener");
        // Unlike the image listener, this one records no analytics event.
        ActivityNavigator.openLivePlayback(entity.getVideoId());
    }
}
