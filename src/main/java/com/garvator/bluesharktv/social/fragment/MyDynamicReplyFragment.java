/*
 * Shows a paged, pull-to-refresh list of replies loaded through loadMyDynamicReplies, and opens a
 * user space or a dynamic's detail page when parts of a row are tapped. initListener registers a
 * receiver for DYNAMIC_UPDATE and sets the child-click listener on the adapter built in
 * getAdapter, so getAdapter must run first. Each DYNAMIC_UPDATE broadcast, such as the one
 * MyDynamicListFragment sends after a delete, reloads from page 1.
 */
package com.garvator.bluesharktv.social.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.social.adapter.MyReplyAdapter;
import com.garvator.bluesharktv.social.entity.DynamicReplyEntity;

/**
 * 动态回复
 */
public class MyDynamicReplyFragment extends BasePullListViewFragment<DynamicReplyEntity> {
    MyReplyAdapter myReplyAdapter;
    private DynamicUpdateReceiver dynamicUpdateReceiver;

    @Override
    public void toFirst() {

    }

    @Override
    public BaseListAdapter<DynamicReplyEntity> getAdapter() {
        myReplyAdapter = new MyReplyAdapter(context);
        return myReplyAdapter;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registered here rather than in initData; onDestroy unregisters it.
        dynamicUpdateReceiver = new DynamicUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DYNAMIC_UPDATE");
        context.registerReceiver(dynamicUpdateReceiver, intentFilter);

        myReplyAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, int position, int childId, Object data) {
                // Rows are read through myReplyAdapter.getItem; a null entity skips the switch.
                DynamicReplyEntity entity = myReplyAdapter.getItem(position);
                if (entity != null){
                    switch (childId){
                        // The switch has no default, so child ids other than 10028 and 10027 are
                        // ignored.
                        case 10028:
                            ActivityNavigator.openMySpace(entity.getUid());
                            break;
                        case 10027:
                            ActivityNavigator.openDynamicDetail(context, entity.getNewsId());
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pull_listview;
    }

    @Override
    protected void initView() {
        super.initView();
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Requests page pageIndex with this fragment as the result callback.
        ApiClient.getInstance().loadMyDynamicReplies(pageIndex, this);
    }

    @Override
    public void onDestroy() {
        // Here the unregister runs after super.onDestroy, and only when both context and receiver
        // are non-null.
        super.onDestroy();
        if (context != null){
            if (dynamicUpdateReceiver != null) context.unregisterReceiver(dynamicUpdateReceiver);
        }
    }

    private class DynamicUpdateReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only DYNAMIC_UPDATE, so each delivered broadcast passes this check,
            // resets paging to page 1 and reloads.
            if (intent != null && intent.getAction().equals("DYNAMIC_UPDATE")){
                pageIndex = 1;
                onLoadData();
            }
        }
    }
}
