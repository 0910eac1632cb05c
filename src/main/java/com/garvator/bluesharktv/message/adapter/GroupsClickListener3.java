package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third group row listener. It forwards debounced clicks to holder.onClick.
 */
class GroupsClickListener3 extends DebouncingOnClickListener {
    final GroupsAdapter.ViewHolder holder;
    final GroupsAdapter$ViewHolder_ViewBinding binding;

    GroupsClickListener3(GroupsAdapter$ViewHolder_ViewBinding binding, GroupsAdapter.ViewHolder holder)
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
