package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks to the search-group row holder. Repeat clicks in quick succession are
 * ignored.
 */
class ChatSearchGroupClickListener1 extends DebouncingOnClickListener {
    final ChatSearchGroupListAdapter.ViewHolder holder;
    final ChatSearchGroupListAdapter$ViewHolder_ViewBinding binding;

    ChatSearchGroupClickListener1(ChatSearchGroupListAdapter$ViewHolder_ViewBinding binding, ChatSearchGroupListAdapter.ViewHolder holder)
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
