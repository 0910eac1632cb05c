/*
 * Base for pull-to-refresh fragments. layout is the optional PullToRefreshLayout bound from
 * R.id.layout, and pageIndex is the page being loaded. A pull-down resets pageIndex to 1 and a
 * pull-up increments it, each then calling onLoadData, which subclasses override to start their
 * request. When the request ends, the subclass calls pullFinish, which reads the same pageIndex to
 * choose which indicator to close. So pageIndex must not change between the load and the finish.
 */
package com.garvator.bluesharktv.fragment.base;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

public abstract class BasePullFragment extends BaseTitleFragment implements PullToRefreshLayout.OnPullListener {

    @Nullable
    @BindView(R.id.layout)
    public PullToRefreshLayout layout;
    /**
     * Subclass callbacks step it back after a failed load-more, so it matches the last page that
     * actually loaded.
     */
    public int pageIndex = 1;
    /**
     * Subclasses set this to false before initData to skip the automatic first refresh.
     */
    protected boolean isAutoRefresh = true;

    @Override
    protected void initListener() {
        super.initListener();
        if (layout != null) {
            // Skipped when the layout is absent, because its binding is optional.
            layout.setOnPullListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (layout != null && isAutoRefresh) {
            // Starts the first load through the layout when auto refresh is on.
            layout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex = 1;
        onLoadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // For example, after pages 1 and 2 have loaded, a pull-up makes pageIndex 3 before
        // onLoadData runs.
        pageIndex++;
        onLoadData();
    }

    /**
     * 加载数据
     */
    public void onLoadData() {

    }

    /**
     * pageIndex decides whether the refresh or the load-more indicator is finished. SUCCEED is
     * passed for success and FAIL for failure. Exceptions, such as from a null layout, are printed
     * and then ignored.
     */
    public void pullFinish(boolean isSuccess) {
        try {
            if (pageIndex == 1) {
                if (isSuccess) {
                    layout.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    layout.refreshFinish(PullToRefreshLayout.FAIL);
                }
            } else {
                if (isSuccess) {
                    layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    layout.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEmptyContent(String str) {
        // Does nothing when no layout was bound.
        if (layout != null) {
            layout.setEmptyContent(str);
        }
    }

}
