/*
 * Forwards clicks inside a release item to its view holder with the fixed code 10020 and no data.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

class DynamicReleaseClickListener implements View.OnClickListener {
    final DynamicReleaseAdapter.DynamicReleaseViewHolder holder;

    DynamicReleaseClickListener(DynamicReleaseAdapter.DynamicReleaseViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 10020);
    }
}
