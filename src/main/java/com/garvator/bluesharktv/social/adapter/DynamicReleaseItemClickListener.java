/*
 * Forwards item clicks in the release list as code 10021, passing the list element at the holder's
 * position.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

class DynamicReleaseItemClickListener implements View.OnClickListener {
    final DynamicReleaseAdapter.DynamicReleaseViewHolder holder;

    DynamicReleaseItemClickListener(DynamicReleaseAdapter.DynamicReleaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.position must be a valid index into adapter.list, or get throws.
        holder.onItemChildViewClick(v, 10021,
                holder.adapter.list.get(holder.position));
    }
}
