/*
 * Base for pull-to-refresh list fragments that own a BaseListAdapter and can act as the
 * ResultListener of a list request themselves. initView builds the adapter through getAdapter.
 * onSuccess applies page 1 as a replacement and later pages as appends, switching the empty view
 * and pull-up loading to match. Both onError overloads toast the error, finish the indicator and
 * step pageIndex back.
 */
package com.garvator.bluesharktv.fragment.base;

import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.List;

public abstract class BaseAdapterFragment<T> extends BasePullFragment implements ResultListener<List<T>> {

    public BaseListAdapter<T> adapter;

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, so subclass initView bodies can use adapter only after
        // calling super.
        adapter = getAdapter();
    }

    @Override
    public void onError(Throwable throwable) {
        onToastError(throwable);
        pullFinish(false);
        // Steps back so a retry requests the same page. Page 1 stays 1.
        if (pageIndex > 1)
            pageIndex--;
    }

    public void onError(RequestError error) {
        onToastError(error);
        pullFinish(false);
        if (pageIndex > 1)
            pageIndex--;
    }

    @Override
    public void onSuccess(List<T> videoEntities) {
        // A null list changes nothing except the indicator, which is still finished as a success.
        if (videoEntities != null) {
            if (pageIndex == 1) {
                adapter.setList(videoEntities);
                if (videoEntities.size() == 0) {
                    layout.showEmptyView();
                    layout.setPullUpEnable(false);
                } else {
                    layout.hideEmptyView();
                    layout.setPullUpEnable(true);
                }
            } else {
                adapter.addList(videoEntities);
                if (videoEntities.size() == 0) {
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

    public abstract BaseListAdapter<T> getAdapter();

}
