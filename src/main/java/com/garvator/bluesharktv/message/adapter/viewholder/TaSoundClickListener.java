/*
 * Forwards a click with action code 30010 and the holder's soundAnimation, then hides the holder's
 * noReadMark view once the handler has returned.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.view.View;

class TaSoundClickListener implements View.OnClickListener {
    final SoundChatViewHolder.TaSoundChatViewHolder holder;

    TaSoundClickListener(SoundChatViewHolder.TaSoundChatViewHolder holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        holder.onItemChildViewClick(v, 30010, holder.soundAnimation);
        holder.noReadMark.setVisibility(View.GONE);
    }
}
