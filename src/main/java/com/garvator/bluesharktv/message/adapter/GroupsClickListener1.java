package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks to the group row holder, and quick repeats are dropped.
 */
class GroupsClickListener1 extends DebouncingOnClickListener {
    final GroupsAdapter.ViewHolder holder;
    final GroupsAdapter$ViewHolder_ViewBinding binding;

    GroupsClickListener1(GroupsAdapter$ViewHolder_ViewBinding binding, GroupsAdapter.ViewHolder holder)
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
