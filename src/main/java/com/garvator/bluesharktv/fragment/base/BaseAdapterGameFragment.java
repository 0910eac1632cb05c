/*
 * Builds its adapter through getAdapter during initView, like BaseAdapterFragment, but does not
 * handle request results itself.
 */
package com.garvator.bluesharktv.fragment.base;

import com.garvator.bluesharktv.adapter.BaseListAdapter;

public abstract class BaseAdapterGameFragment<T> extends BasePullFragment {

    public BaseListAdapter<T> adapter;

    @Override
    protected void initView() {
        super.initView();
        adapter = getAdapter();
    }

    public abstract BaseListAdapter<T> getAdapter();

}
