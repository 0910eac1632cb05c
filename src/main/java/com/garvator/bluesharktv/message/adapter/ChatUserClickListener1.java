package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks to ChatUserAdapter's member holder. Rapid repeat clicks are ignored by
 * the base class.
 */
class ChatUserClickListener1 extends DebouncingOnClickListener {
    final ChatUserAdapter.ChatGroupMemberViewHolder holder;
    final ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding;

    ChatUserClickListener1(ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding, ChatUserAdapter.ChatGroupMemberViewHolder holder)
    {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view)
    {
        this.holder.onClick(view);
    }
}
