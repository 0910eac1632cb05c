/*
 * Shows a paged, pull-to-refresh list of dynamic entries loaded through loadMyDynamics, and lets
 * each row be deleted or opened. dynamicAdapter is created only in getAdapter, and initListener
 * sets the child-click listener on it, so getAdapter must run before initListener. A receiver
 * registered in initData listens for the DYNAMIC_RELEASE and DYNAMIC_UPDATE broadcasts and reloads
 * from page 1; onDestroy unregisters it. A successful delete removes the entry from the shown list
 * and sends DYNAMIC_UPDATE, which this fragment's own receiver also catches.
 */
package com.garvator.bluesharktv.social.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.social.adapter.MyDynamicAdapter;
import com.garvator.bluesharktv.social.dialog.CustomAlertDialog;
import com.garvator.bluesharktv.social.entity.MyDynamicEntity;

/**
 * 个人中心  --  我的动态 - 动态列表
 */
public class MyDynamicListFragment extends BasePullListViewFragment<MyDynamicEntity>{
    /**
     * Assigned only by getAdapter; initListener dereferences it, so it is null until getAdapter
     * has run.
     */
    private MyDynamicAdapter dynamicAdapter;
    private DynamicReleaseReceiver releaseReceiver;


    @Override
    public void toFirst() {

    }

    @Override
    public BaseListAdapter<MyDynamicEntity> getAdapter() {
        dynamicAdapter = new MyDynamicAdapter(context);
        return dynamicAdapter;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pull_listview;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast assumes the list view's parent in pull_listview is a RelativeLayout; any other
        // parent type would throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        // Adds a 10dp top margin, converted to pixels for the screen density, and sets the other
        // three sides to zero.
        layoutParams.setMargins(0, ScreenUtils.dipToPx(10.0F), 0, 0);
        listView.setLayoutParams(layoutParams);

        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initData() {
        super.initData();
        releaseReceiver = new DynamicReleaseReceiver();
        IntentFilter intentFilter = new IntentFilter("DYNAMIC_RELEASE");
        intentFilter.addAction("DYNAMIC_UPDATE");
        // Both actions lead to the same reload in DynamicReleaseReceiver; the receiver is
        // registered on the context here and unregistered in onDestroy.
        context.registerReceiver(releaseReceiver, intentFilter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        dynamicAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, final int position, int childId, Object data) {
                // The entity is read before the dialog opens and captured together with the
                // position, so a later confirm deletes that same object.
                final MyDynamicEntity entity = adapter.getList().get(position);
                if (entity != null){
                    switch (childId) {
                        case 10026://删除动态
                            // Only the positive button calls doDelete; the negative button's
                            // handler is empty.
                            new CustomAlertDialog(context).create()
                                    .setTitle("提示").setMessage("确认删除动态？").setPositiveButton("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doDelete(entity, position);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                            break;
                        case 10027:
                            ActivityNavigator.openDynamicDetail(context, entity.getId());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows the host activity's loader, asks the server to delete the entry by its id, and closes
     * the loader on success and on error; it assumes the host activity is a BaseFragmentActivity.
     */
    public void doDelete(final MyDynamicEntity entity, final int position) {
        ((BaseFragmentActivity) getActivity()).showLoader();
    ApiClient.getInstance().deleteDynamic(entity.getId(), new ResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    ((BaseFragmentActivity) getActivity()).closeLoader();
                    showToast("删除完成");
                    // Every receiver of DYNAMIC_UPDATE reacts, including this fragment's own,
                    // which resets to page 1 and reloads right after the local removal below.
                    context.sendBroadcast(new Intent("DYNAMIC_UPDATE"));
                    // Removes the deleted entity from the current list, then redraws.
                    adapter.getList().remove(entity);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable throwable) {
                    ((BaseFragmentActivity) getActivity()).closeLoader();
                    onToastError(throwable);
                }
            });
    }
    
    @Override
    public void onLoadData() {
        super.onLoadData();
        // Requests page pageIndex and passes this fragment as the result callback.
        ApiClient.getInstance().loadMyDynamics(pageIndex, this);
    }
    

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so the null check skips it when initData has not run.
        if (context != null && releaseReceiver != null) {
            context.unregisterReceiver(releaseReceiver);
        }
        super.onDestroy();
    }


    private class DynamicReleaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null){
                // Either action resets paging to the first page before reloading.
                pageIndex = 1;
                onLoadData();
            }
        }
    }
}
