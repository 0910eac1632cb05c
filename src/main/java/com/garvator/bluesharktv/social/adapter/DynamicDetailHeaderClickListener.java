/*
 * Sends clicks on the detail item's header to the view holder, tagged with the fixed code 10000.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

class DynamicDetailHeaderClickListener implements View.OnClickListener {
    final DynamicDetailAdapter.DynamicDetailViewHolder holder;
    DynamicDetailHeaderClickListener(DynamicDetailAdapter.DynamicDetailViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10000);
    }
}
