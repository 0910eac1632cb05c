/*
 * Base for swipeable pull-to-refresh list fragments: after the parent's initView runs, it attaches
 * the inherited adapter to the swipe list bound from R.id.listview.
 */
package com.garvator.bluesharktv.message.fragment.base;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseAdapterFragment;
import com.garvator.bluesharktv.message.view.PullableSwipeListView;

/**
 * 侧滑列表Fragment基类
 */
public abstract class BasePullSwipeListViewFragment<T> extends BaseAdapterFragment<T> {

    @Nullable
    @BindView(R.id.listview)
    protected PullableSwipeListView listView;

    @Override
    protected void initView() {
        super.initView();
        listView.setAdapter(adapter);
    }
}
