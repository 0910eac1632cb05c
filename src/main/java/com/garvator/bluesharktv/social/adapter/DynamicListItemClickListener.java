/*
 * Forwards item clicks in the dynamic list to the holder with code 10001, passing along the entity
 * at the holder's position.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

import com.garvator.bluesharktv.social.entity.DynamicEntity;

class DynamicListItemClickListener implements View.OnClickListener {
    final DynamicListAdapter.DynamicListViewHolder holder;

    DynamicListItemClickListener(DynamicListAdapter.DynamicListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DynamicEntity entity = holder.adapter.getItem(holder.position);
        // If the adapter returns no entity for this position, the click is silently dropped.
        if (entity != null) {
            holder.onItemChildViewClick(v, 10001, entity);
        }
    }
}
