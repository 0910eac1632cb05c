/*
 * Base for screens that load data page by page through a PullToRefreshLayout. Pull-down resets
 * pageIndex to 1 and pull-up increments it, and both then call the subclass's onLoadData, which
 * reads pageIndex to choose a page. pullFinish then closes whichever gesture that page implies.
 * Subclasses must assign layout before initListener and initData run, because both dereference it.
 */
package com.garvator.bluesharktv.controller.base;

import android.content.Context;

import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

public abstract class BasePullController extends BaseController implements PullToRefreshLayout.OnPullListener {
    /**
     * One-based page counter; the grid and list subclasses step it back after a later page fails.
     */
    public int pageIndex = 1;
    public PullToRefreshLayout layout;
    public BasePullController(Context context) {
        super(context);
    }

    @Override
    public void initListener() {
        super.initListener();
        layout.setOnPullListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        layout.autoRefresh();
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {
        pageIndex = 1;
        onLoadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        pageIndex++;
        onLoadData();
    }

    public abstract void onLoadData();

    /**
     * Page 1 ends the refresh gesture and later pages end load-more. Success passes SUCCEED and
     * failure passes FAIL.
     */
    public void pullFinish(boolean isRefresh){
        if (pageIndex == 1) {
            if (isRefresh) {
                layout.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                layout.refreshFinish(PullToRefreshLayout.FAIL);
            }
        } else {
            if (isRefresh) {
                layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                layout.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }
}
