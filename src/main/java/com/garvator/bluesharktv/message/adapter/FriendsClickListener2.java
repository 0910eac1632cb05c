package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second friend row listener. Rapid repeats are dropped, and single clicks reach holder.onClick.
 */
class FriendsClickListener2 extends DebouncingOnClickListener {
    final FriendsAdapter.ViewHolder holder;
    final FriendsAdapter$ViewHolder_ViewBinding binding;

    FriendsClickListener2(FriendsAdapter$ViewHolder_ViewBinding binding, FriendsAdapter.ViewHolder holder)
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
