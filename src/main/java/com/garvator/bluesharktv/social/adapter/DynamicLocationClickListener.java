/*
 * Forwards clicks on a location row to its holder as code 99, passing the holder's checkImage as
 * the data argument.
 */
package com.garvator.bluesharktv.social.adapter;

import android.view.View;

class DynamicLocationClickListener implements View.OnClickListener {
    final DynamicLocationAdapter.DynamicLocationViewHolder holder;

    DynamicLocationClickListener(DynamicLocationAdapter.DynamicLocationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemChildViewClick(v, 99, holder.checkImage);
    }
}
