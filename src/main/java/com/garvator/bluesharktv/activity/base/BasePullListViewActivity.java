/*
 * Attaches the adapter from BaseAdapterActivity to the pullable list once the parent view setup is
 * done, so the layout needs a listview view by the time initView runs.
 */
package com.garvator.bluesharktv.activity.base;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public abstract class BasePullListViewActivity<T> extends BaseAdapterActivity<T> {

    @Nullable
    @BindView(R.id.listview)
    public PullableListView listView;

    @Override
    protected void initView() {
        super.initView();
        listView.setAdapter(adapter);
    }

}
