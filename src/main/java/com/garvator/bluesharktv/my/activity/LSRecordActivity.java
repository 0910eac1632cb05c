/*
 * Loads paged records from MyApi.loadLsRecord into an LSRecordAdapter, 20 rows per page, inside a
 * pull-to-refresh list. Each onLoadData sends a request for the current pageIndex. Page 1 replaces
 * the list and toggles the empty view, while later pages are appended. An empty page disables
 * pull-up. A failed later page steps pageIndex back, and every callback ends with pullFinish to
 * report the outcome.
 */
package com.garvator.bluesharktv.my.activity;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.my.adapter.LSRecordAdapter;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.LSEntity;
import com.garvator.bluesharktv.my.network.entity.LSRecordEntity;

import java.util.List;

public class LSRecordActivity extends BasePullListViewActivity<LSEntity> {

    /**
     * Sent as a string because loadLsRecord takes string arguments. It is fixed at 20 for every
     * page.
     */
    private String pageSize = "20";

    @Override
    protected void initView() {
        super.initView();
        setTitle("流水明细");
    }

    @Override
    public BaseListAdapter getAdapter() {
        return new LSRecordAdapter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_record;
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        request();
    }

    private void request() {
        MyApi.loadLsRecord(String.valueOf(pageIndex),pageSize, new ResultCallback<LSRecordEntity>() {
            @Override
            public void onSuccess(LSRecordEntity entity, int id) {
                List<LSEntity> entities = entity.getList();
                // A null list skips every adapter and layout change, but pullFinish(true) still
                // runs below, so the pull indicator still closes as a success.
                if (entities != null) {
                    if(pageIndex==1) {
                        adapter.setList(entities);
                        if(entities.size()==0) {
                            layout.showEmptyView();
                            layout.setPullUpEnable(false);
                        }else {
                            layout.hideEmptyView();
                            // The adapter is attached to listView only when the first page has
                            // rows.
                            listView.setAdapter(adapter);
                            layout.setPullUpEnable(true);
                        }
                    } else{
                        // Example: if page 3 returns 0 rows, nothing is appended, the toast is
                        // shown and pull-up is disabled, while pageIndex stays at 3.
                        adapter.addList(entities);
                        if(entities.size()==0){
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

            @Override
            public void onFail(RequestError error, int id) {
                showToast(error.toString());
                pullFinish(false);
                // Example: a failed load of page 3 sets pageIndex back to 2, so the next pull-up
                // requests page 3 again; a failure on page 1 leaves it at 1.
                if (pageIndex > 1) pageIndex--;
            }
        });
    }

}
