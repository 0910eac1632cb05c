/*
 * Attaches the adapter from BaseAdapterActivity to the pullable grid once the parent view setup is
 * done, so the layout needs a gridView view by the time initView runs.
 */
package com.garvator.bluesharktv.activity.base;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

public abstract class BasePullGridViewActivity<T> extends BaseAdapterActivity<T> {

    @Nullable
    @BindView(R.id.gridView)
    protected PullableGridView gridView;

    @Override
    protected void initView() {
        super.initView();
        gridView.setAdapter(adapter);
    }
}
