package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second group row listener. Quick repeat clicks are dropped before holder.onClick.
 */
class GroupsClickListener2 extends DebouncingOnClickListener {
    final GroupsAdapter.ViewHolder holder;
    final GroupsAdapter$ViewHolder_ViewBinding binding;

    GroupsClickListener2(GroupsAdapter$ViewHolder_ViewBinding binding, GroupsAdapter.ViewHolder holder)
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
