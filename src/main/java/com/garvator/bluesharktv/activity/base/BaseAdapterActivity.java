/*
 * List screen base that feeds page results received as a ResultListener into the subclass adapter
 * and drives the pull layout: page 1 replaces the list, later pages append, an empty result turns
 * pull-up off, and a failed later page lowers pageIndex by one.
 */
package com.garvator.bluesharktv.activity.base;

import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.List;

/**
 * BluesharkTV
 * 共通Activity 列表显示适配使用
 */
public abstract class BaseAdapterActivity<T> extends BasePullActivity implements ResultListener<List<T>> {
    public BaseListAdapter<T> adapter;
    /**
     * Consulted only for a non-empty first page; later non-empty pages always turn pull-up on.
     */
    protected boolean isLoadMore =true;
    public abstract BaseListAdapter<T> getAdapter();
    @Override
    protected void initView() {
        super.initView();
        // Fetched once, right after the parent's initView and before initData, so it exists before
        // any result arrives from loading started there.
        adapter = getAdapter();
    }
    @Override
    public void onError(Throwable throwable) {
        onToastError(throwable);
        pullFinish(false);
        // Failing on page 3 leaves pageIndex at 2; page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
    @Override
    public void onSuccess(List<T> datas) {
        // A null list changes nothing on screen, but pullFinish(true) below still runs.
        if (datas != null) {
            if (pageIndex == 1) {
                adapter.setList(datas);
                if (datas.size() == 0) {
                    layout.showEmptyView();
                    layout.setPullUpEnable(false);
                } else {
                    layout.hideEmptyView();
                    layout.setPullUpEnable(isLoadMore);
                }
            } else {
                adapter.addList(datas);
                if (datas.size() == 0) {
                    showToast("已经到底啦");
                    layout.setPullUpEnable(false);
                }else{
                    layout.setPullUpEnable(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
        pullFinish(true);
    }
}
