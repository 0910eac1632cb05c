/*
 * Sends a tap inside a hot-list group row to the adapter's group listener with the row position,
 * code 99 and no data.
 */
package com.garvator.bluesharktv.home.adapter;

import android.view.View;

class HotGroupChildClickListener implements View.OnClickListener {
        final HomeHotAdapterNew.MyGroupViewHolder holder;

        HotGroupChildClickListener(HomeHotAdapterNew.MyGroupViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            holder.adapter.groupListener.onItemChildViewClick(v, holder.position, 99, null);
        }
    }
