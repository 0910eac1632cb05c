/*
 * Handles a route button click: only when the definition has a non-empty name does it record the
 * flat position on that entity and pass the entity to the adapter's child-view listener with the
 * code 16.
 */
package com.garvator.bluesharktv.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garvator.bluesharktv.entity.RouteDefinitionEntity;

class RouteTagClickListener implements View.OnClickListener {
    final RouteTagAdapter adapter;
    final RouteDefinitionEntity entity;
    final int position;

    RouteTagClickListener(RouteTagAdapter adapter, RouteDefinitionEntity entity, int position){
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(entity.getName())){
            entity.setPosition(position);
            adapter.listener.onChildViewClick(v, 16,entity);
        }
    }
}
