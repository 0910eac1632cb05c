/*
 * List adapter over String items. getViewHolder ignores viewType and builds a new
 * SearchListViewAdapter$SearchListViewHolder with this adapter and its context on each call.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;

import com.garvator.bluesharktv.adapter.viewholder.BaseViewHolder;

public class SearchListViewAdapter extends BaseListAdapter<String> {


    public SearchListViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType) {
        return new SearchListViewAdapter$SearchListViewHolder(this,context);
    }

}
