package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks to the new-friend row holder. Rapid repeats are dropped by the base
 * class.
 */
class NewFriendsClickListener1 extends DebouncingOnClickListener {
    final NewFriendsAdapter.ViewHolder holder;
    final NewFriendsAdapter$ViewHolder_ViewBinding binding;

    NewFriendsClickListener1(NewFriendsAdapter$ViewHolder_ViewBinding binding, NewFriendsAdapter.ViewHolder holder)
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
