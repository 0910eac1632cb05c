package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks to the friend row holder. Rapid repeat clicks are dropped before onClick.
 */
class FriendsClickListener1 extends DebouncingOnClickListener {
    final FriendsAdapter.ViewHolder holder;
    final FriendsAdapter$ViewHolder_ViewBinding binding;

    FriendsClickListener1(FriendsAdapter$ViewHolder_ViewBinding binding, FriendsAdapter.ViewHolder holder)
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
