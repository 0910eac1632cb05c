/*
 * Base list adapter that hands each row's view to a holder built by a subclass and then binds the
 * item from getItem to it. Two protected flags choose how holders are obtained; the row returned
 * is always the holder's root view.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;

public abstract class BaseHolderAdapter<T> extends BaseAdapter {

    /**
     * When true, holders come from getViewHolder(position, parent), otherwise from
     * getViewHolder(position).
     */
    protected boolean isNeedViewGroup = false;
    /**
     * When true, convertView is ignored and a new holder is built on every call.
     */
    protected boolean isNeedNewHolder = false;

    public Context context;

    public BaseHolderAdapter(Context context) {
        this.context = context;
    }

    protected OnItemChildSimpleClickListener onItemChildViewClickListener;

    public void setOnItemChildViewClickListener(OnItemChildSimpleClickListener onItemChildViewClickListener) {
        this.onItemChildViewClickListener = onItemChildViewClickListener;
    }

    /**
     * Both overloads return null unless overridden; the one selected by isNeedViewGroup must be
     * overridden, because getView calls methods on its result.
     */
    protected ChildClickViewHolder<T> getViewHolder(int position) {
        return null;
    }

    protected ChildClickViewHolder<T> getViewHolder(int position,ViewGroup parent) {
        return null;
    }


    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {

        ChildClickViewHolder<T> holder = null;

        if (isNeedNewHolder) {
            if (!isNeedViewGroup) {
                holder = getViewHolder(position);
            } else {
                holder = getViewHolder(position,parent);
            }
            holder.setOnItemChildViewClickListener(onItemChildViewClickListener);
        } else {
            if (convertView == null) {
                if (!isNeedViewGroup) {
                    holder = getViewHolder(position);
                } else {
                    holder = getViewHolder(position,parent);
                }
                holder.setOnItemChildViewClickListener(onItemChildViewClickListener);
            } else {
                // A recycled row's holder is read under the R.string.app_name tag key, not the
                // plain tag.
                holder = (ChildClickViewHolder<T>) convertView.getTag(R.string.app_name);
            }
        }
        holder.update(position, getItem(position));
        // The holder's root view is returned rather than convertView, so the holder decides which
        // view stands for the row.
        return holder.getRootView();
    }

    @Override
    public abstract T getItem(int position);
}
