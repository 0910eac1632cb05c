package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third ChatUserAdapter member listener. Rapid repeat clicks are dropped, and the rest reach
 * holder.onClick.
 */
class ChatUserClickListener3 extends DebouncingOnClickListener {
    final ChatUserAdapter.ChatGroupMemberViewHolder holder;
    final ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding;

    ChatUserClickListener3(ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding, ChatUserAdapter.ChatGroupMemberViewHolder holder)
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
