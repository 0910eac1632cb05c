/*
 * Shows a paged list of records from MyApi.loadLzRecord, filtered by a type code the user picks
 * from a drop-down popup. The base class starts loading through onLoadData, and request() sends
 * the shared pageIndex and type fields with each call. Page 1 replaces the adapter's rows. Later
 * pages are appended to them. A failed load steps pageIndex back so paging stays in line with what
 * was actually shown.
 */
package com.garvator.bluesharktv.my.activity;

import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.my.adapter.LZRecordAdapter;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.LZEntity;
import com.garvator.bluesharktv.my.network.entity.LZRecordEntity;
import com.garvator.bluesharktv.my.view.LsPopupwindow;

import java.util.List;

public class LZRecordActivity extends BasePullListViewActivity<LZEntity> {

    /**
     * Kept as a string; String.valueOf in request passes it through unchanged, so the server
     * receives "10".
     */
    private String pageSize = "10";
    LsPopupwindow popupWindow;
    /**
     * Filter code sent with every request. It starts at "0" and the popup switches it to "1" or
     * "3", and it stays set so later pages keep the same filter.
     */
    String type = "0";

    @Override
    protected void initView() {
        super.initView();
        setTitle("蓝钻记录");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("筛选");
    }

    @Override
    protected void initListener() {
        super.initListener();
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built on the first tap and reused on later taps, and its click
                // listener is attached again each time it is shown.
                if (popupWindow == null) {
                    popupWindow = new LsPopupwindow(LZRecordActivity.this);
                }
                popupWindow.showAtDropDownLeft(rightText);
                popupWindow.setOnChildViewClickListener(popupOnChildViewClickListener);
            }
        });
    }

    OnChildViewClickListener popupOnChildViewClickListener = new OnChildViewClickListener() {
        @Override
        public void onChildViewClick(View childView, int action, Object obj) {
            switch (action) {
                case R.id.tv_gift:
                    // Resetting to page 1 makes request() replace the adapter rows rather than
                    // append the new filter's rows to the old ones.
                    pageIndex = 1;
                    type = "1";
                    request();
                    break;
                case R.id.tv_recharge:
                    pageIndex = 1;
                    type = "3";
                    request();
                    break;
                default:
                    break;
            }
            // Dismissed after every action, including ids that match neither filter.
            popupWindow.dismiss();
        }
    };

    @Override
    public BaseListAdapter getAdapter() {
        return new LZRecordAdapter(this);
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

    final void request() {
        MyApi.loadLzRecord(type, String.valueOf(pageIndex), String.valueOf(pageSize), new ResultCallback<LZRecordEntity>() {
            @Override
            public void onSuccess(LZRecordEntity result, int id) {
                List<LZEntity> list = result.getList();
                // A null list leaves the rows as they were; only the pull state is finished.
                if (list != null) {
                    // On the first page an empty list shows the empty view and turns off pull-up.
                    // Otherwise the adapter is reattached to the list view and pull-up is enabled.
                    if (pageIndex == 1) {
                        adapter.setList(list);
                        if (list.size() == 0) {
                            layout.showEmptyView();
                            layout.setPullUpEnable(false);
                        } else {
                            layout.hideEmptyView();
                            listView.setAdapter(adapter);
                            layout.setPullUpEnable(true);
                        }
                    } else {
                        adapter.addList(list);
                        // An empty later page means there is nothing more to load, so a toast is
                        // shown and pull-up is turned off.
                        if (list.size() == 0) {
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
                // Steps the index back on failure, never below 1; for example, a failed load at
                // pageIndex 3 leaves it at 2.
                if (pageIndex > 1) pageIndex--;
            }
        });
    }
}
