/*
 * Forwards a tap on a hot-list grid item to its holder, tagged with the holder's view type and
 * position, the code 99 and the item's id.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;

class HotGridItemAltClickListener implements View.OnClickListener {
        final HomeHotAdapterNew.MyViewHolder holder;
        final DefaultGridItemEntity entity;

        HotGridItemAltClickListener(HomeHotAdapterNew.MyViewHolder holder, DefaultGridItemEntity entity) {
            this.holder = holder;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // viewType and position are read from the holder when the click happens, so they
            // reflect its current binding.
            holder.dispatchNestedChildClick(v, holder.viewType, holder.position, 99, entity.getId());
        }
    }
