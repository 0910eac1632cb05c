/*
 * Grid adapter over GameEntity items. getViewHolder ignores viewType and makes a new
 * DefaultGridAdapter$ItemViewHolder on each call, passing itself and its context.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;

import com.garvator.bluesharktv.adapter.viewholder.BaseViewHolder;
import com.garvator.bluesharktv.entity.GameEntity;

public class DefaultGridAdapter extends BaseListAdapter<GameEntity> {

    public DefaultGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType) {
        return new DefaultGridAdapter$ItemViewHolder(this,context);
    }
}
