/*
 * Holder variant that keeps its own child-click listener plus a nested listener for lists inside
 * an item, and records both position and view type through bind.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.garvator.bluesharktv.listener.OnItemChildViewClickListener;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;

/**
 * 每个Item的点击事件
 */
public abstract class ClickableViewHolder<T> extends ChildClickViewHolder<T> {
    protected OnItemChildViewClickListener nestedClickListener;
    protected OnItemChildSimpleClickListener itemChildClickListener;

    public int viewType;

    public ClickableViewHolder(Context context) {
        super(context);
    }

    public void setNestedClickListener(OnItemChildViewClickListener nestedClickListener) {
        this.nestedClickListener = nestedClickListener;
    }

    /**
     * Stores the listener in a separate field and leaves the inherited one unset, so the inherited
     * forwarding never fires and clicks go through the override below.
     */
    @Override
    public void setOnItemChildViewClickListener(OnItemChildSimpleClickListener l) {
        itemChildClickListener = l;
    }

    @Override
    protected void onItemChildViewClick(View view, int viewId, Object extend) {
        if (itemChildClickListener != null) {
            itemChildClickListener.onItemChildViewClick(view, position, viewId, extend);
        }
    }

    /**
     * Reports clicks from an inner list with both the outer item position and the inner child
     * position; it is ignored when no nested listener is set.
     */
    public void dispatchNestedChildClick(View childView, int parentPosition, int childPosition, int viewId, Object extend) {
        if (nestedClickListener != null) {
            nestedClickListener.onItemChildViewClick(childView, parentPosition, childPosition, viewId, extend);
        }
    }

    /**
     * bind sets position and viewType before update(t), so update can branch on the view type.
     */
    public void bind(int viewType, int position, T t) {
        this.position = position;
        this.viewType = viewType;
        update(t);
    }


}
