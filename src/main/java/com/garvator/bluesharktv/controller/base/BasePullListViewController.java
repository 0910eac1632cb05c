/*
 * List counterpart of the grid base. The controller is the ResultListener for its own page
 * requests. onSuccess replaces the rows on page 1, showing the empty view when nothing came back,
 * and appends them on later pages, turning pull-up off once a page arrives empty. Subclasses
 * assign listView before initView and provide the adapter via getAdapter.
 */
package com.garvator.bluesharktv.controller.base;

import android.content.Context;

import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

import java.util.List;

public abstract class BasePullListViewController<T> extends BasePullController implements ResultListener<List<T>> {
    protected PullableListView listView;
    public BaseListAdapter<T> adapter;

    public BasePullListViewController(Context context) {
        super(context);
    }


    @Override
    public void initView() {
        super.initView();
        adapter = getAdapter();
        listView.setAdapter(adapter);
    }

    public abstract BaseListAdapter<T> getAdapter();



    @Override
    public void onError(Throwable e) {
        onToastError(e);
        pullFinish(false);
        // Only later pages step back; page 1 stays 1, so a retry after a failed refresh still
        // reloads from the start.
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
            // Treated as a failed load: the gesture ends with FAIL and the rows already shown stay
            // as they are.
            pullFinish(false);
        }
    }
}
