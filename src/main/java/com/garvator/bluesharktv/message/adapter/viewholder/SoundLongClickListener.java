/*
 * Forwards a long press on a sound item to the holder with action code 30012 and returns true,
 * which consumes the event.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.view.View;

class SoundLongClickListener implements View.OnLongClickListener {
    final SoundChatViewHolder holder;

    SoundLongClickListener(SoundChatViewHolder holder) {
        this.holder = holder;
    }

    public boolean onLongClick(View v) {
        holder.onItemChildViewClick(v, 30012);
        return true;
    }
}
