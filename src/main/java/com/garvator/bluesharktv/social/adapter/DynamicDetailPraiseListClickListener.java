/*
 * Sends clicks on the praise list area of a detail item to the view holder with the fixed code
 * 10001.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

class DynamicDetailPraiseListClickListener implements View.OnClickListener {
    final DynamicDetailAdapter.DynamicDetailViewHolder holder;
    DynamicDetailPraiseListClickListener(DynamicDetailAdapter.DynamicDetailViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10001);
    }
}
