package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second ChatUserAdapter member listener. It forwards debounced clicks to holder.onClick and
 * ignores rapid repeats.
 */
class ChatUserClickListener2 extends DebouncingOnClickListener {
    final ChatUserAdapter.ChatGroupMemberViewHolder holder;
    final ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding;

    ChatUserClickListener2(ChatUserAdapter$ChatGroupMemberViewHolder_ViewBinding binding, ChatUserAdapter.ChatGroupMemberViewHolder holder)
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
