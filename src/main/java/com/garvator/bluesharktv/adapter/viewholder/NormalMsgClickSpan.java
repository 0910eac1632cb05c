/*
 * Clickable colored span that hands its message to the holder's handleClick when tapped.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.view.View;

import com.garvator.bluesharktv.chat.entity.ChatMsg;

class NormalMsgClickSpan extends BadgeViewHolder<ChatMsg>.ColorSpan {
    final LiveChatNormalMsgViewHolder outer;
    final ChatMsg message;

    NormalMsgClickSpan(LiveChatNormalMsgViewHolder holder,  int color, ChatMsg msg) {
        // ColorSpan is an inner class, so holder.super binds the holder as its enclosing instance.
        holder.super(color);
        this.outer = holder;
        this.message = msg;
    }

    @Override
    public void onClick(View widget) {
        outer.handleClick(message);
    }
}
