/*
 * Sends long presses in the detail item to the view holder as a child-view click tagged with code
 * 10013.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

class DynamicDetailLongClickListener implements View.OnLongClickListener {
    final DynamicDetailAdapter.DynamicDetailViewHolder holder;
    DynamicDetailLongClickListener(DynamicDetailAdapter.DynamicDetailViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public boolean onLongClick(View v) {
        holder.onItemChildViewClick(v, 10013);
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for the same gesture.
        return true;
    }
}
