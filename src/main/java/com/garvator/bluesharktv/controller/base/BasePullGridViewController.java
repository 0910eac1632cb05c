/*
 * Pull-to-refresh grid screen that acts as its own ResultListener, so a subclass's onLoadData can
 * pass this to a request and the result lands in onSuccess or onError. Page 1 replaces the adapter
 * list and toggles the empty view, and later pages append to it. An empty later page shows a
 * bottom-reached toast and disables pull-up. Subclasses must assign gridView before initView and
 * supply the adapter through getAdapter.
 */
package com.garvator.bluesharktv.controller.base;

import android.content.Context;

import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

import java.util.List;

public abstract class BasePullGridViewController<T> extends BasePullController implements ResultListener<List<T>> {
    protected PullableGridView gridView;
    public BaseListAdapter<T> adapter;

    public BasePullGridViewController(Context context) {
        super(context);
    }


    @Override
    public void initView() {
        super.initView();
        adapter = getAdapter();
        gridView.setAdapter(adapter);
    }

    public abstract BaseListAdapter<T> getAdapter();

    @Override
    public void onError(Throwable e) {
        onToastError(e);
        pullFinish(false);
        // A failed later page steps the counter back so the next pull-up asks for the same page
        // again, e.g. page 3 fails, pageIndex becomes 2, and the next load-more requests 3.
        if (pageIndex > 1) pageIndex--;
    }

    @Override
    public void onSuccess(List<T> entity) {
        if (entity != null) {
            if (pageIndex == 1) {
                adapter.setList(entity);
                if(entity.size()==0){
                    layout.showEmptyView();
                    layout.setPullUpEnable(false);
                }else {
                    layout.hideEmptyView();
                    layout.setPullUpEnable(true);
                }
            } else {
                adapter.addList(entity);
                if(entity.size()==0){
                    showToast("已经到底啦");
                    layout.setPullUpEnable(false);
                }else{
                    layout.setPullUpEnable(true);
                }
            }
            adapter.notifyDataSetChanged();
            pullFinish(true);
        } else {
            // A null list closes the gesture with FAIL and leaves the adapter unchanged.
            pullFinish(false);
        }
    }
}
