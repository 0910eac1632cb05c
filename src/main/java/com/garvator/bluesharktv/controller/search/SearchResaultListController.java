/*
 * Shows search results for the keyword given to setKeyWords in a pullable grid, loading them
 * through g.h().d() with this controller as the callback. After a successful result, pull-up
 * loading is switched off, so the results arrive as a single page. Tapping a grid item passes its
 * b() value to the util a_2.a method.
 */
package com.garvator.bluesharktv.controller.search;

import android.content.Context;
import android.view.View;

import com.garvator.bluesharktv.adapter.DefaultGridAdapter;
import com.garvator.bluesharktv.adapter.a_2;
import com.garvator.bluesharktv.controller.base.BasePullGridViewController;
import com.garvator.bluesharktv.e.h;
import com.garvator.bluesharktv.g.f;
import com.garvator.bluesharktv.i.a.g;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

import java.util.List;

/**
 * 搜索结果控制器
 */
public class SearchResaultListController extends BasePullGridViewController<h> {

    /**
     * 关键字
     */
    private String mKeyWords;

    public SearchResaultListController(Context context, PullableGridView gridView, PullToRefreshLayout layout) {
        super(context);
        // Fills the inherited grid and layout fields, which the init methods below rely on.
        this.gridView = gridView;
        this.layout = layout;
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the layout's empty-state text from a string resource id.
        layout.setEmptyContent(context.getString(2131099805));
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildViewClickListener(new f() {
            @Override
            public void onItemChildViewClick(View view, int parentPosition, int position, Object obj) {
                h jumpInfo = (h) adapter.getItem(parentPosition);
                com.garvator.bluesharktv.util.a_2.a(context, jumpInfo.b());
            }
        });
    }

    /**
     * Nothing loads here. Call setKeyWords before onLoadData runs, since that call passes
     * mKeyWords as it is.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onLoadData() {
        g.h().d().a(mKeyWords, this);
    }

    @Override
    public void onSuccess(List<h> netData) {
        super.onSuccess(netData);
        // Runs after the base class handles the list, blocking further page requests for this
        // search.
        layout.setPullUpEnable(false);
    }

    @Override
    public a_2<h> getAdapter() {
        // Returns a new DefaultGridAdapter on each call.
        return new DefaultGridAdapter(context);
    }

    public void setKeyWords(String mKeyWords) {
        this.mKeyWords = mKeyWords;
    }
}
