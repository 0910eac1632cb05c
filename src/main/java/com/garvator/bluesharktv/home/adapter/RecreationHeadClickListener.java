/*
 * Opens the host's personal space when the head picture of a recreation-list item is tapped.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.home.network.entity.HomeShowRoomEntity;

class RecreationHeadClickListener implements View.OnClickListener {
    final HomeRecreationAdapter.ViewHolder holder;
    final HomeShowRoomEntity entity;

    RecreationHeadClickListener(HomeRecreationAdapter.ViewHolder holder, HomeShowRoomEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("[SHPER] - liveHead setHeadViewOnClick");
        // Uses the entity's uid, whereas the follow-list listeners use the anchor id.
        ActivityNavigator.openMySpace(entity.getUidInt());
    }
}
