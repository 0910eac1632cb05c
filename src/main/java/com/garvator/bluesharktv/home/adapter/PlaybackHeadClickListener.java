/*
 * Opens the anchor's personal space when the head picture of a playback item in the follow list is
 * tapped.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.Logger;

class PlaybackHeadClickListener implements View.OnClickListener {
    final HomeFollowAdapter.ViewHolder holder;
    final RoomInfoEntity entity;

    PlaybackHeadClickListener(HomeFollowAdapter.ViewHolder holder, RoomInfoEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("[SHPER] - playBackHead1 setHeadViewOnClick");
        // The anchor id comes from the entity captured when the listener was created.
        ActivityNavigator.openMySpace(entity.getAnchorIdInt());
    }
}
