/*
 * Butter Knife debouncing click listener: doClick runs only for clicks that pass the debounce and
 * hands the view to the holder's onClick, the same method the other swipe listeners call.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwipeFirstClickListener extends DebouncingOnClickListener {
    final MessageSwipeViewHolder_ViewBinding binding;
    final MessageSwipeViewHolder holder;

    SwipeFirstClickListener(MessageSwipeViewHolder_ViewBinding binding, MessageSwipeViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    public void doClick(View v) {
        holder.onClick(v);
    }
}
