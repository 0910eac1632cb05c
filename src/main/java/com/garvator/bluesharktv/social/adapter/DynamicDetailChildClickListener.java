/*
 * Adapts the child-click callback to the detail view holder by forwarding the clicked view and
 * view type, while dropping the data argument.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

import com.garvator.bluesharktv.listener.OnChildViewClickListener;

class DynamicDetailChildClickListener implements OnChildViewClickListener {
    final DynamicDetailAdapter.DynamicDetailViewHolder holder;
    DynamicDetailChildClickListener(DynamicDetailAdapter.DynamicDetailViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onChildViewClick(View v, int viewType, Object data) {
        holder.onItemChildViewClick(v, viewType);
    }
}
