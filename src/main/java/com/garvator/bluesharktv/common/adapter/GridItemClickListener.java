/*
 * Forwards every click on the view it is attached to to the DefaultGridAdapter item holder it was
 * built with, always passing child position 99.
 */
package com.garvator.bluesharktv.common.adapter;

import android.view.View;

/**
 * @details DefaultGridAdapter内置监听器
 */
class GridItemClickListener implements View.OnClickListener {

    final DefaultGridAdapter.ItemViewHolder holder;

    GridItemClickListener(DefaultGridAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 99);
    }
}
