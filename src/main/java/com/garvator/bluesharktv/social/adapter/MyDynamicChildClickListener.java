/*
 * Adapts the child-click callback to the my-dynamic view holder, passing the view, view type and
 * data through unchanged.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

import com.garvator.bluesharktv.listener.OnChildViewClickListener;

class MyDynamicChildClickListener implements OnChildViewClickListener {
    final MyDynamicAdapter.MyDynamicViewHolder holder;
    MyDynamicChildClickListener(MyDynamicAdapter.MyDynamicViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onChildViewClick(View v, int viewType, Object data) {
        holder.onItemChildViewClick(v, viewType, data);
    }
}
