/*
 * Opens the live room of a recreation-list item from its cover image, then records a home
 * recreation analytics event.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.home.network.entity.HomeShowRoomEntity;
import com.garvator.bluesharktv.player.Analytics;

class RecreationImgClickListener implements View.OnClickListener {
    final HomeRecreationAdapter.ViewHolder holder;
    final HomeShowRoomEntity entity;

    RecreationImgClickListener(HomeRecreationAdapter.ViewHolder holder, HomeShowRoomEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("[SHPER] - liveImg setOnClickListener");
        // Passes the entity's room id, rtmp value, onP2p value and room type, together with an
        // empty string and 0 as literals.
        ActivityNavigator.openLiveRoom(holder.adapter.context, entity.getId(), entity.getRtmp(), "", entity.getOnP2p(), entity.getRoomType(), 0);
        Analytics.getInstance().trackHomeRecreationItem();
    }
}
