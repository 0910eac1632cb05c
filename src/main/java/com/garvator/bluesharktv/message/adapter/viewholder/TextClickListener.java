/*
 * Forwards a click on a TaTextChatViewHolder's view to onItemChildViewClick with action code 99,
 * which is outside the 30000 range the other listeners use.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.view.View;

class TextClickListener implements View.OnClickListener {
    final TextChatViewHolder.TaTextChatViewHolder holder;

    TextClickListener(TextChatViewHolder.TaTextChatViewHolder holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        holder.onItemChildViewClick(v, 99);
    }
}
