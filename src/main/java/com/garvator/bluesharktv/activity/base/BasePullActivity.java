/*
 * Drives paged loading from a PullToRefreshLayout: a pull resets pageIndex to 1, a load-more
 * advances it, and both call the onLoadData hook that subclasses override. When the load ends, the
 * subclass calls pullFinish, which closes the refresh or load-more indicator depending on the
 * page.
 */
package com.garvator.bluesharktv.activity.base;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

public abstract class BasePullActivity extends BaseActivity implements PullToRefreshLayout.OnPullListener {
    @Nullable
    @BindView(R.id.layout)
    public PullToRefreshLayout layout;
    public int pageIndex = 1;
    /**
     * When true, initData starts a refresh by itself once the screen is set up.
     */
    protected boolean isAutoRefresh = true;

    @Override
    protected void initListener() {
        super.initListener();
        if (layout != null)
            layout.setOnPullListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (isAutoRefresh && layout != null)
            layout.autoRefresh();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex = 1;
        onLoadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex++;
        onLoadData();
    }

    public void pullFinish(boolean isSuccess) {
        try {
            // Page 1 means the request came from a refresh; a null layout throws here, and the
            // catch only prints it.
            if (pageIndex == 1) {
                if (isSuccess)
                    layout.refreshFinish(PullToRefreshLayout.SUCCEED);
                else
                    layout.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                if (isSuccess)
                    layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                else
                    layout.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onLoadData() {
    }

    public void setEmptyContent(String message) {
        if (layout != null)
            layout.setEmptyContent(message);
    }

}
