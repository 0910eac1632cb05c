/*
 * Base for pull-to-refresh views that show a paged list through an adapter and receive each page
 * as a ResultListener callback. A subclass supplies the adapter and starts the request from
 * onLoadData. onSuccess replaces the list on page 1 or appends on later pages, and switches the
 * empty view and pull-up loading on or off. onError undoes the page step, and both paths call
 * pullFinish so the indicator stops.
 */
package com.garvator.bluesharktv.message.view.base;

import android.content.Context;
import android.util.AttributeSet;

import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.List;

public abstract class BaseAdapterView<T> extends BasePullView implements ResultListener<List<T>> {

    protected BaseListAdapter<T> adapter;

    /**
     * Decides whether pull-up loading is turned back on after a non-empty first page; later
     * non-empty pages turn it on regardless.
     */
    protected boolean isLoadMore = true;

    public BaseAdapterView(Context context) {
        super(context);
    }

    public BaseAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract BaseListAdapter<T> getAdapter();

    @Override
    protected void initView() {
        super.initView();
        adapter = getAdapter();
    }

    @Override
    public void onError(Throwable e) {
        pullFinish(false);
        // pullFinish has already run while pageIndex still named the failed page, so it took the
        // load-more branch. A failed page 3 now drops back to 2, and the next pull-up asks for 3
        // again.
        if(pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onSuccess(List<T> datas) {
        if(datas != null) {
            if(pageIndex == 1) {
                adapter.setList(datas);
                if(datas.size() == 0) {
                    layout.showEmptyView();
                    layout.setPullUpEnable(false);
                } else {
                    layout.hideEmptyView();
                    layout.setPullUpEnable(isLoadMore);
                }
            } else {
                adapter.addList(datas);
                if(datas.size() == 0) {
                    showToast("已经到底啦");
                    layout.setPullUpEnable(false);
                } else {
                    layout.setPullUpEnable(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
        pullFinish(true);
    }
}
