package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second search-friend row listener. It also forwards clicks to holder.onClick, and rapid repeats
 * are dropped.
 */
class ChatSearchFriendClickListener2 extends DebouncingOnClickListener {
    final ChatSearchFriendListAdapter.ViewHolder holder;
    final ChatSearchFriendListAdapter$ViewHolder_ViewBinding binding;

    ChatSearchFriendClickListener2(ChatSearchFriendListAdapter$ViewHolder_ViewBinding binding, ChatSearchFriendListAdapter.ViewHolder holder)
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
