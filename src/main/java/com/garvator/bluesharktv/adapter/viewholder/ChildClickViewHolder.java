/*
 * Adds a single child-click listener to the base holder. Clicks are forwarded with the position
 * stored by update(position, t), so that update must run before clicks report the right item.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;

public abstract class ChildClickViewHolder<T> extends BaseViewHolder<T> {

    protected OnItemChildSimpleClickListener onItemChildViewClickListener;

    public ChildClickViewHolder(Context context) {
        super(context);
    }

    public ChildClickViewHolder(ViewGroup parent, boolean attachToRoot, Context context) {
        super(parent, attachToRoot, context);
    }

    public void setOnItemChildViewClickListener(OnItemChildSimpleClickListener l) {
        onItemChildViewClickListener = l;
    }

    @Override
    protected void onItemChildViewClick(View view, int viewId, Object tag) {
        if (onItemChildViewClickListener != null) {
            // With no listener the click is a silent no-op, and the tag is passed through
            // unchanged.
            onItemChildViewClickListener.onItemChildViewClick(view, position, viewId, tag);
        }
    }

    public void update(int position, T t) {
        // The position is stored before update(t), so anything wired during the update already
        // sees the new value.
        this.position = position;
        update(t);
    }
}
