/*
 * Forwards a long press on a text item to the holder with action code 30012 and returns true,
 * which consumes the event.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.view.View;

class TextLongClickListener implements View.OnLongClickListener {
    final TextChatViewHolder holder;

    TextLongClickListener(TextChatViewHolder holder) {
        this.holder = holder;
    }

    public boolean onLongClick(View v) {
        holder.onItemChildViewClick(v, 30012);
        return true;
    }
}
