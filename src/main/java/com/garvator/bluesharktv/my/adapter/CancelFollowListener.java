/*
 * Handles a tap on a relation row's cancel button by calling LiveRoomApi.unfocusUser for that
 * row's user.
 */
package com.garvator.bluesharktv.my.adapter;

import android.view.View;

import com.garvator.bluesharktv.live.api.LiveRoomApi;
import com.garvator.bluesharktv.my.network.entity.UsersEntity;

class CancelFollowListener implements View.OnClickListener {

    final RelationAdapter.RelationViewHolder holder;
    final UsersEntity entity;

    CancelFollowListener(RelationAdapter.RelationViewHolder holder, UsersEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // getIdInt must parse as a decimal int, or parseInt throws before any request is made. The
        // callback is built here, at click time, so it captures the list entry at the holder's
        // position at that moment.
        LiveRoomApi.unfocusUser(Integer.parseInt(entity.getIdInt()), new CancelFollowCallback(CancelFollowListener.this));
    }
}
