/*
 * Passes a tap on a hot-list grid item to the holder's nested child-click dispatch, with the
 * holder's view type, its position, code 99 and the item id.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;

class HotGridItemClickListener implements View.OnClickListener {
        final HomeHotAdapterNew.MyViewHolder holder;
        final DefaultGridItemEntity entity;

        HotGridItemClickListener(HomeHotAdapterNew.MyViewHolder holder, DefaultGridItemEntity entity) {
            this.holder = holder;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            holder.dispatchNestedChildClick(v, holder.viewType, holder.position, 99, entity.getId());
        }
    }
