/*
 * Feeds an expandable list from a list of GameGroup. Each group is one header, and each entry of
 * the group's getRows() is one child row, read as a list of GameEntity. Headers use
 * HomeAdapter$MyGroupViewHolder and child rows use HomeAdapter$MyViewHolder, and both get this
 * adapter and its context. The group count, child count and child lookup give 0 or null when the
 * list is unset.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvator.bluesharktv.adapter.viewholder.BaseViewHolder;
import com.garvator.bluesharktv.adapter.viewholder.ListViewHolder;
import com.garvator.bluesharktv.entity.GameEntity;
import com.garvator.bluesharktv.entity.GameGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据Adapter
 */
public class HomeAdapter extends ExpandableItemAdapter {

    protected List<GameGroup> groupList;

    public HomeAdapter(Context context) {
        super(context);
    }

    public void setGroupList(List<GameGroup> groupList) {
        // Keeps the caller's list itself, not a copy.
        this.groupList = groupList;
    }

    public ArrayList<GameEntity> getChildData(int groupPosition, int childPosition) {
        // Returns null if the list is unset, the index is past the end, the group is null or its
        // getItems() is null. Otherwise the entry at childPosition of getRows() is cast to an
        // entity list.
        if (groupList == null || groupList.size() <= groupPosition || groupList.get(groupPosition) == null || groupList.get(groupPosition).getItems() == null) {
            return null;
        } else {
            return (ArrayList) groupList.get(groupPosition).getRows().get(childPosition);
        }
    }

    @Override
    public int getGroupCount() {
        return groupList != null ? groupList.size() : 0;
    }

    public GameGroup getGroupData(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    protected BaseViewHolder createGroupViewHolder(int viewType) {
        return new HomeAdapter$MyGroupViewHolder(this, context);
    }

    @Override
    protected ListViewHolder createChildViewHolder(int groupPosition, int childPosition) {
        return new HomeAdapter$MyViewHolder(this, context);
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return groupList == null || groupList.size() <= groupPosition || groupList.get(groupPosition) == null || groupList.get(groupPosition).getRows() == null ? 0 : groupList.get(groupPosition).getRows().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildData(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupData(groupPosition);
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ArrayList<GameEntity> entities = getChildData(groupPosition, childPosition);
        // If any non-null entity in the row reports needsRefresh(), super gets null instead of
        // convertView, so it has no old view to reuse. For a row [a, b] where only b needs
        // refresh, the null path is taken. Otherwise convertView is passed on unchanged.
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i) != null && entities.get(i).needsRefresh()) {
                    return super.getRealChildView(groupPosition, childPosition, isLastChild, null, parent);
                }
            }
        }
        return super.getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }
}
