/*
 * Handles the release action on a dynamic list row, forwarding code 10008 with the row's entity
 * only when that entity is not still being released.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.social.entity.DynamicEntity;

class DynamicListReleaseClickListener implements View.OnClickListener {
    final DynamicListAdapter.DynamicListViewHolder holder;

    DynamicListReleaseClickListener(DynamicListAdapter.DynamicListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DynamicEntity entity = holder.adapter.getItem(holder.position);
        if (entity != null) {
            // While a release is in progress, a long toast is shown and nothing is forwarded; a
            // null entity also forwards nothing.
            if (entity.isReleasing()) {
                ToastUtils.showLong("动态正在发布中...请稍后再试");
            } else {
                holder.onItemChildViewClick(v, 10008, entity);
            }
        }
    }
}
