package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second new-friend row listener. Rapid repeat clicks are dropped, and the rest reach
 * holder.onClick.
 */
class NewFriendsClickListener2 extends DebouncingOnClickListener {
    final NewFriendsAdapter.ViewHolder holder;
    final NewFriendsAdapter$ViewHolder_ViewBinding binding;

    NewFriendsClickListener2(NewFriendsAdapter$ViewHolder_ViewBinding binding, NewFriendsAdapter.ViewHolder holder)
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
