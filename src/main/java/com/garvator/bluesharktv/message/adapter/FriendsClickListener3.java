package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third friend row listener. It forwards debounced clicks to holder.onClick and ignores quick
 * repeats.
 */
class FriendsClickListener3 extends DebouncingOnClickListener {
    final FriendsAdapter.ViewHolder holder;
    final FriendsAdapter$ViewHolder_ViewBinding binding;

    FriendsClickListener3(FriendsAdapter$ViewHolder_ViewBinding binding, FriendsAdapter.ViewHolder holder)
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
