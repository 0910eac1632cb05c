/*
 * Adds list display to BaseAdapterFragment by handing the adapter built in its initView to the
 * bound listView.
 */
package com.garvator.bluesharktv.fragment.base;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public abstract class BasePullListViewFragment<T> extends BaseAdapterFragment<T> {

    @Nullable
    @BindView(R.id.listview)
    public PullableListView listView;

    @Override
    protected void initView() {
        super.initView();
        // Must come after super.initView, which creates the adapter.
        listView.setAdapter(adapter);
    }
}
