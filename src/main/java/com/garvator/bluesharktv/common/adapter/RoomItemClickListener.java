/*
 * Forwards every click on the view it is attached to to the RoomItemAdapter item holder it was
 * built with, always passing child position 99.
 */
package com.garvator.bluesharktv.common.adapter;

import android.view.View;

/**
 * @details RoomItemAdapter内置监听器
 */
class RoomItemClickListener implements View.OnClickListener {

    final RoomItemAdapter.ItemViewHolder holder;

    RoomItemClickListener(RoomItemAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 99);
    }
}
