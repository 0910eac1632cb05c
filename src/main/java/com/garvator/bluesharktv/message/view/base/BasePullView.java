/*
 * Base frame layout that links a PullToRefreshLayout to a page counter. It registers itself as the
 * pull listener and can start an automatic refresh in initData. Each pull becomes an onLoadData
 * call, with pageIndex reset to 1 for a refresh or moved up by one for load-more. Subclasses fetch
 * that page in onLoadData and report back through pullFinish, which stops the matching indicator.
 */
package com.garvator.bluesharktv.message.view.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Toast;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.base.BaseFrameLayout;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

public abstract class BasePullView extends BaseFrameLayout implements PullToRefreshLayout.OnPullListener {

    @Nullable
    @BindView(R.id.layout)
    public PullToRefreshLayout layout;

    /**
     * 1-based page to fetch next; the value 1 means the list is being reloaded from the start.
     */
    protected int pageIndex = 1;

    /**
     * A subclass clears this before initData runs to skip the automatic first load.
     */
    protected boolean isAutoRefresh = true;

    public BasePullView(Context context) {
        super(context);
    }

    public BasePullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initListener() {
        super.initListener();
        if(layout != null) {
            layout.setOnPullListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if(isAutoRefresh && layout != null) {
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
        // The counter is raised before loading, so onLoadData sees the page it should fetch.
        pageIndex++;
        onLoadData();
    }

    public void onLoadData() {}

    /**
     * Chooses between refresh finish and load-more finish from pageIndex, so callers must not
     * change it between the request and this call. Any exception, such as one from a null layout,
     * is printed and swallowed.
     */
    public void pullFinish(boolean result) {
        try {
            if(pageIndex == 1) {
                if(result) {
                    layout.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    layout.refreshFinish(PullToRefreshLayout.FAIL);
                }
            } else {
                if(result) {
                    layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    layout.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEmptyContent(String text) {
        if(layout != null)
            layout.setEmptyContent(text);
    }

    protected void showToast(@NonNull CharSequence text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        showToast(getContext().getString(resId));
    }
}
