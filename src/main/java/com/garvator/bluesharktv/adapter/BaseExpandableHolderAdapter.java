/*
 * Base adapter for the animated expandable list that builds group and child rows from holder
 * objects supplied by subclasses. Subclasses provide the data through getGroup and getChild and
 * the holders through createGroupHolder and createChildHolder. getGroupView and getRealChildView
 * create a holder only when no recycled view is passed in. In that case they wire in the matching
 * listener and store the holder as the root view's tag; on reuse they read it back from the tag,
 * and in both cases they then rebind the row.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;
import com.garvator.bluesharktv.adapter.viewholder.ClickableViewHolder;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.listener.OnItemChildViewClickListener;
import com.garvator.bluesharktv.view.AnimatedExpandableListView;

public abstract class BaseExpandableHolderAdapter<T, T1> extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    protected Context context;
    protected OnItemChildViewClickListener childListener;
    /**
     * Public, unlike childListener, so callers can assign it directly as well as through
     * setGroupListener.
     */
    public OnItemChildSimpleClickListener groupListener;

    public BaseExpandableHolderAdapter(Context context) {
        this.context = context;
    }

    public void setChildListener(OnItemChildViewClickListener childListener) {
        this.childListener = childListener;
    }

    public void setGroupListener(OnItemChildSimpleClickListener groupListener) {
        this.groupListener = groupListener;
    }

    @Override
    public abstract T1 getChild(int groupPosition, int childPosition);

    /**
     * Every child and group reports id 0, and hasStableIds returns false, so the list does not use
     * ids to tell rows apart.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public abstract T getGroup(int groupPosition);

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChildClickViewHolder<T> holder;
        // A listener is attached only when a holder is created, so changing groupListener later
        // reaches only rows created after the change.
        if (convertView == null) {
            holder = createGroupHolder(groupPosition);
            holder.setOnItemChildViewClickListener(groupListener);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (ChildClickViewHolder<T>) convertView.getTag();
        }
        // Binding runs on every call, so a recycled row shows the group for its current position.
        holder.update(groupPosition, getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ClickableViewHolder<T1> holder;
        if (convertView == null) {
            holder = createChildHolder(groupPosition, childPosition);
            holder.setNestedClickListener(childListener);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (ClickableViewHolder<T1>) convertView.getTag();
        }
        holder.bind(groupPosition, childPosition, getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns null unless overridden, and getRealChildView calls methods on the result, so any
     * subclass that shows children must override this.
     */
    protected ClickableViewHolder<T1> createChildHolder(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Same rule as createChildHolder: getGroupView uses the result directly, so subclasses must
     * return a holder here.
     */
    protected ChildClickViewHolder<T> createGroupHolder(int groupPosition) {
        return null;
    }
}
