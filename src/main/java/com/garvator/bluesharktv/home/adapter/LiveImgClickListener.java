/*
 * Opens the live room for a followed-room item when its cover image is tapped, passing the whole
 * entity and the adapter's context.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.Logger;

class LiveImgClickListener implements View.OnClickListener {
    final HomeFollowAdapter.ViewHolder holder;
    final RoomInfoEntity entity;

    LiveImgClickListener(HomeFollowAdapter.ViewHolder holder, RoomInfoEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("[SHPER] - liveImg setOnClickListener");
        // Uses the adapter's context, reached through the holder, rather than the clicked view's
        // context.
        ActivityNavigator.openRoom(holder.adapter.context, entity);
    }
}
