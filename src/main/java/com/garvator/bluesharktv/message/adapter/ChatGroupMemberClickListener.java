/*
 * Routes a click on a group-member row to the row holder's onClick, after Butter Knife's
 * debouncing base class has filtered out rapid repeat clicks.
 */
package com.garvator.bluesharktv.message.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatGroupMemberClickListener extends DebouncingOnClickListener {
    final ChatGroupMemberAdapter.ChatGroupMemberUserViewHolder holder;
    final ChatGroupMemberAdapter$ChatGroupMemberUserViewHolder_ViewBinding binding;

    ChatGroupMemberClickListener(ChatGroupMemberAdapter$ChatGroupMemberUserViewHolder_ViewBinding binding, ChatGroupMemberAdapter.ChatGroupMemberUserViewHolder holder)
    {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view)
    {
        // Hands on the same view the listener was attached to.
        this.holder.onClick(view);
    }
}
