/*
 * When a relation row's avatar is tapped, opens that user's space through
 * ActivityNavigator.openMySpace, passing the user's getIdInt value.
 */
package com.garvator.bluesharktv.my.adapter;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.my.network.entity.UsersEntity;

class ProfileClickListener implements View.OnClickListener {

    final RelationAdapter.RelationViewHolder holder;
    final UsersEntity entity;

    ProfileClickListener(RelationAdapter.RelationViewHolder holder, UsersEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The id is passed exactly as returned, without the int parsing the cancel listener does.
        ActivityNavigator.openMySpace(entity.getIdInt());
    }
}
