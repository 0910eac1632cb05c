/*
 * Game fragment that shows its items in a grid, attaching the adapter made by
 * BaseAdapterGameFragment.initView to the bound gridView.
 */
package com.garvator.bluesharktv.fragment.base;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

public abstract class BasePullGameFragment<T> extends BaseAdapterGameFragment<T> {

    @Nullable
    @BindView(R.id.gridView)
    protected PullableGridView gridView;

    @Override
    protected void initView() {
        super.initView();
        // Must come after super.initView, which creates the adapter.
        gridView.setAdapter(adapter);
    }
}
