/*
 * Lists search history strings, one row per string, each with a title, a root layout and a delete
 * view. Holders are built from the context alone through the parent-less getViewHolder. Each
 * holder attaches its two click listeners once in initListener and sets the title text on every
 * update.
 */
package com.garvator.bluesharktv.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.viewholder.ChildClickViewHolder;

public class SearchHistoryAdapter extends BaseListAdapter<String> {


    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected ChildClickViewHolder getViewHolder(int position) {
        // No parent is passed, matching the constructor, which leaves isNeedViewGroup unset.
        return new SearchListViewHolder(context);
    }

    class SearchListViewHolder extends ChildClickViewHolder {
        @Nullable
        @BindView(R.id.title)
        protected TextView title;

        @Nullable
        @BindView(R.id.root_layout)
        protected View root_layout;

        @Nullable
        @BindView(R.id.del)
        protected ImageView del;

        public SearchListViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.home_item_search_history_view;
        }

        @Override
        protected void initView() {
            super.initView();
        }

        @Override
        protected void initListener() {
            super.initListener();
            // Both views are annotated @Nullable yet dereferenced here, so the layout must contain
            // root_layout and del; each gets a listener built with this holder.
            root_layout.setOnClickListener(new SearchHistoryRemoveClickListener(this));
            del.setOnClickListener(new SearchHistoryItemClickListener(this));
        }

        @Override
        protected void update(Object data) {
            bindTitle((String) data);
        }

        protected void bindTitle(String item) {
            // The title view is dereferenced as well, so it too must exist in the layout; a null
            // string is passed straight to setText.
            title.setText(item);
        }
    }
}
