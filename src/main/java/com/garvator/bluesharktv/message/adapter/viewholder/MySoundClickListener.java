/*
 * Forwards a click to the holder's onItemChildViewClick with action code 30009, passing the
 * holder's soundAnimation along with the view.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.view.View;

class MySoundClickListener implements View.OnClickListener {
    final SoundChatViewHolder.MySoundChatViewHolder holder;

    MySoundClickListener(SoundChatViewHolder.MySoundChatViewHolder holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        holder.onItemChildViewClick(v, 30009, holder.soundAnimation);
    }
}
