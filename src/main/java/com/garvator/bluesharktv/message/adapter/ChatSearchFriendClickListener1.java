package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks to the search-friend row holder. The base class drops rapid repeat clicks
 * on the view.
 */
class ChatSearchFriendClickListener1 extends DebouncingOnClickListener {
    final ChatSearchFriendListAdapter.ViewHolder holder;
    final ChatSearchFriendListAdapter$ViewHolder_ViewBinding binding;

    ChatSearchFriendClickListener1(ChatSearchFriendListAdapter$ViewHolder_ViewBinding binding, ChatSearchFriendListAdapter.ViewHolder holder)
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
