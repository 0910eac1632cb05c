/*
 * Pages prize records from ApiClient.getRecordList into a pull-to-refresh list. Each non-empty
 * page triggers getAddress, and only when the address answers does addressAPIListener stamp the
 * records, append them and end paging if fewer than 10 arrived. An empty page ends paging instead,
 * showing the empty view when nothing was loaded before. A FLAG_RECORD_REFRESH broadcast makes
 * onResume reload the list, and result codes 99 or 88 from child screens show a dialog.
 */
package com.garvator.bluesharktv.activity;

import android.content.Intent;
import android.view.View;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.adapter.RecordAdapter;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.controller.UpdateReceiverController;
import com.garvator.bluesharktv.entity.AddressEntity;
import com.garvator.bluesharktv.entity.RecordEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

import java.util.List;

/**
 * 功能: 中奖记录
 */

public class RecordActivity extends BasePullListViewActivity<RecordEntity> {

    protected View footView;
    protected RecordAdapter recordAadpter;
    protected List<RecordEntity> lists;
    protected UpdateReceiverController receiverController;

    @Override
    protected int getContentView() {
        return R.layout.activity_win_record;
    }

    @Override
    public BaseListAdapter<RecordEntity> getAdapter() {
        return new RecordAdapter(this);
    }

    @Override
    protected void initView() {
        footView = View.inflate(this, R.layout.layout_record_foot, null);
        listView.addFooterView(footView);
        // The footer stays hidden until a page shows that the end of the list is reached.
        footView.setVisibility(View.GONE);
        super.initView();
        setTitle("中奖记录");
    }

    @Override
    protected void initData() {
        super.initData();
        // QQActivity sends this action after a successful submit; onResume polls the controller
        // and onDestroy unregisters it.
        receiverController = new UpdateReceiverController(this, "FLAG_RECORD_REFRESH");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The cast holds because getAdapter always builds a RecordAdapter.
        recordAadpter = (RecordAdapter) adapter;
        adapter.setOnItemChildViewClickListener(new RecordActivity$1(this));
    }

    @Override
    public void onLoadData() {
        ApiClient.getInstance().getRecordList(pageIndex, this);
    }

    @Override
    public void onSuccess(List<RecordEntity> lists) {
        // The page is kept in a field because addressAPIListener reads it later, when getAddress
        // answers.
        this.lists = lists;
        if (this.lists != null && this.lists.size() > 0) {
            ApiClient.getInstance().getAddress(addressAPIListener);
        } else {
            pullFinish(true);
            // A null list means no earlier page was loaded, so the empty view is shown; otherwise
            // earlier pages stay visible and only the end-of-list footer appears.
            if (adapter.getList() == null) {
                layout.showEmptyView();
                footView.setVisibility(View.GONE);
                layout.setPullUpEnable(false);
            } else {
                showToast("已经到底啦");
                footView.setVisibility(View.VISIBLE);
                layout.setPullUpEnable(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (receiverController.isReceiverUpdate()) {
            // Reloads from the first page after QQActivity's broadcast, so a submitted record
            // shows its new state.
            layout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        receiverController.unregisterReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so 99 from QQActivity or 88 from any child screen shows
        // the dialog.
        if (resultCode == 99 || resultCode == 88) {
            DialogFractory.createDialogStyle9(this);
        }
    }

    private ResultListener<AddressEntity> addressAPIListener = new ResultListener<AddressEntity>() {
        @Override
        public void onSuccess(AddressEntity addressEntity) {
            pullFinish(true);
            // Converts to whole seconds, for example 1,700,000,123,456 ms becomes 1,700,000,123.
            long nowTime = System.currentTimeMillis() / 1000;
            for (RecordEntity recordEntity : lists) {
                // Records whose type is "1" keep their own values and get neither the timestamp
                // nor the address.
                if (!"1".equals(recordEntity.getType())) {
                    recordEntity.setNow(nowTime);
                    recordEntity.setAddressEntity(addressEntity);
                }
            }
            recordAadpter.append(lists);
            // Full pages hold 10 records, so a page of 7 is the last one. A page of exactly 10
            // keeps pull-up enabled, and the following empty page takes the end-of-list path in
            // onSuccess.
            if (lists.size() < 10) {
                layout.setPullUpEnable(false);
                showToast("已经到底啦");
                footView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // The pull is marked failed, and the page in lists is not appended.
            pullFinish(false);
            onToastError(throwable);
        }
    };
}
