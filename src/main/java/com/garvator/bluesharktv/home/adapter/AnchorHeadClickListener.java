/*
 * Opens the anchor's personal space when the head picture of a followed-room item is tapped, using
 * the anchor id from the entity captured at bind time.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.util.Logger;

class AnchorHeadClickListener implements View.OnClickListener {
    final HomeFollowAdapter.ViewHolder holder;
    /**
     * Set when the row is bound, so it holds the data the row showed at that time.
     */
    final RoomInfoEntity entity;

    AnchorHeadClickListener(HomeFollowAdapter.ViewHolder holder, RoomInfoEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("[SHPER] - liveHead setHeadViewOnClick");
        ActivityNavigator.openMySpace(entity.getAnchorIdInt());
    }
}
