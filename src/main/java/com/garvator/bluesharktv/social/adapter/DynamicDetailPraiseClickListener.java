/*
 * Sends clicks on a praise row to its holder, choosing the code from the row's entity id.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

import com.garvator.bluesharktv.social.entity.DynamicPraiseEntity;

class DynamicDetailPraiseClickListener implements View.OnClickListener {
    final DynamicDetailPraiseAdapter.DynamicDetailPraiseViewHolder holder;
    DynamicDetailPraiseClickListener(DynamicDetailPraiseAdapter.DynamicDetailPraiseViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        DynamicPraiseEntity entity = holder.adapter.getItem(holder.position);
        // An id equal to "-1" selects code 10014; any other id selects 10001.
        boolean isPraised = entity.getId().equals("-1");
        holder.onItemChildViewClick(v, isPraised ? 10014 : 10001);
    }
}
