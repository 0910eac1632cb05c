/*
 * Adds a ListView to the adapter-backed pull view and attaches the adapter that the base initView
 * created.
 */
package com.garvator.bluesharktv.message.view.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public abstract class BasePullListView<T> extends BaseAdapterView<T> {

    @Nullable
    @BindView(R.id.listview)
    public PullableListView listView;

    public BasePullListView(Context context) {
        super(context);
    }

    public BasePullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        // super.initView must run first, or adapter would still be null here.
        listView.setAdapter(adapter);
    }
}
