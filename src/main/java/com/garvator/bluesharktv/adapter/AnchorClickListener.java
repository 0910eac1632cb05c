/*
 * Forwards a click on an anchor row's icon to the owning adapter's item listener, passing the row
 * position captured at bind time.
 */
package com.garvator.bluesharktv.adapter;

import android.view.View;

class AnchorClickListener implements View.OnClickListener {
    final AnchorRoomAdapter adapter;
    final int position;

    AnchorClickListener(AnchorRoomAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v,position);
    }
}
