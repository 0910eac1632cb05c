package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second search-group row listener. Rapid repeat clicks are ignored, and the rest reach
 * holder.onClick.
 */
class ChatSearchGroupClickListener2 extends DebouncingOnClickListener {
    final ChatSearchGroupListAdapter.ViewHolder holder;
    final ChatSearchGroupListAdapter$ViewHolder_ViewBinding binding;

    ChatSearchGroupClickListener2(ChatSearchGroupListAdapter$ViewHolder_ViewBinding binding, ChatSearchGroupListAdapter.ViewHolder holder)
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
