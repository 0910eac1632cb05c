/*
 * Shows the main dynamic feed as a pull list and fetches page pageIndex from the dynamic API, with
 * this fragment as the callback. A user header view and a message view sit above the rows.
 * Controllers for the list, the message view and locally saved unsent dynamics all share the
 * DynamicListAdapter made in getAdapter. A login change or a DYNAMIC_UPDATE broadcast reloads from
 * page 1, while DYNAMIC_RELEASE puts the new dynamic at the top without reloading. Each successful
 * load broadcasts DYNAMIC_LIST_COMPLETE and, once AppLaunchState.started is true, puts unsent
 * local dynamics first. onDestroy removes the session listener and receiver registered in
 * initListener.
 */
package com.garvator.bluesharktv.social.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;
import com.garvator.bluesharktv.social.activity.UserDynamicActivity;
import com.garvator.bluesharktv.social.adapter.DynamicListAdapter;
import com.garvator.bluesharktv.social.controller.DynamicListController;
import com.garvator.bluesharktv.social.controller.DynamicLocalController;
import com.garvator.bluesharktv.social.controller.DynamicMessageViewController;
import com.garvator.bluesharktv.social.entity.DynamicEntities;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.util.AppLaunchState;
import com.garvator.bluesharktv.social.view.DynamicUserHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表Fragment
 */
public class DynamicListFragment extends BasePullListViewFragment<DynamicEntity> {

    @BindView(R.id.listview)
    protected ListView contentView;

    private DynamicListController dynamicListController;

    private DynamicMessageViewController messageViewController;

    DynamicUserHeaderView userHeaderView;

    private DynamicReleaseReceiver dynamicReleaseReceiver;

    private DynamicLocalController dynamicLocalController; //本地未发送成功数据

    private UserUpdateListener userUpdateListener;

    @Override
    public void toFirst() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.pull_listview;
    }

    @Override
    protected void initView() {
        // The header is added before super.initView(); on older Android versions a ListView
        // rejects headers added after its adapter is set.
        userHeaderView = new DynamicUserHeaderView(context);
        contentView.addHeaderView(userHeaderView);
        // 消息View
        messageViewController = new DynamicMessageViewController(context, contentView);
        messageViewController.initView();

        super.initView();

        // 列表背景颜色
        contentView.setBackgroundColor(Color.WHITE);
        contentView.setDivider(null);
        // 动态列表
        dynamicListController = new DynamicListController(context, contentView, dynamicListAdapter);
        dynamicListController.initView();

        // Starts the header in its logged-out state; onSuccess and the session listener update it
        // later with the real login state.
        userHeaderView.updateHeaderView(false);

        // 本地动态列表
        dynamicLocalController = new DynamicLocalController(context, dynamicListAdapter);
        dynamicLocalController.initView();
    }

    /**
     * Each getAdapter call builds a new adapter and overwrites this field, so controllers built
     * earlier would keep the older instance.
     */
    private DynamicListAdapter dynamicListAdapter;

    @Override
    public BaseListAdapter<DynamicEntity> getAdapter() {
        dynamicListAdapter = new DynamicListAdapter(context);
        return dynamicListAdapter;
    }

    @Override
    protected void initListener() {
        super.initListener();

        dynamicListController.initListener();
        messageViewController.initListener();
        final DynamicListFragment self = this;
        userUpdateListener = new UserUpdateListener() {
            @Override
            public void onUserUpdate(boolean hasLogined) {
                // pageIndex goes back to 1 before the reload, so after login or logout the feed
                // restarts from its first page.
                self.pageIndex = 1;
                self.onLoadData();
                userHeaderView.updateHeaderView(hasLogined);
            }
        };
        // The session keeps this listener until onDestroy removes it.
        UserSession.getInstance().addListener(userUpdateListener);
        userHeaderView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View childView, int action, Object obj) {
                next(UserDynamicActivity.class);
                Analytics.getInstance().trackMyDynamic();
            }
        });
        dynamicReleaseReceiver = new DynamicReleaseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("DYNAMIC_RELEASE");
        filter.addAction("DYNAMIC_UPDATE");
        // Both actions are received through the context, and the receiver is unregistered only in
        // onDestroy.
        context.registerReceiver(dynamicReleaseReceiver, filter);

    }

    @Override
    protected void initData() {
        super.initData();
        dynamicListController.initData();
        messageViewController.initData();

        dynamicLocalController.initData();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        ApiClient.getDynamicApi().getDynamics(pageIndex, this);
    }

    @Override
    public void onSuccess(List<DynamicEntity> list) {
        // The completion broadcast goes out before the list is changed or handed to the base
        // class.
        context.sendBroadcast(new Intent("DYNAMIC_LIST_COMPLETE"));
        userHeaderView.updateHeaderView(UserSession.getInstance().isLoggedIn());
        // Local unsent dynamics are merged only once AppLaunchState.started is true; before that
        // the server list is shown as is.
        if (AppLaunchState.started) {
            addUnReleaseDynamic(list);
        }
        // The base class receives the list after the prepend, so it already holds the local items.
        // For example, 10 server items plus 2 unsent ones arrive as 12, with the local pair at
        // indexes 0 and 1.
        super.onSuccess(list);
    }

    /**
     * 将未提交成功的消息添加到最顶端
     *
     * @param dynamics
     */
    private void addUnReleaseDynamic(List<DynamicEntity> dynamics) {
        // A logged-out user never sees locally saved dynamics.
        if (UserSession.getInstance().isLoggedIn()) {
            DynamicEntities entities = dynamicLocalController.getLocalDynamicEntities();
            if (entities != null &&
                    entities.getDynamicEntities() != null &&
                    entities.getDynamicEntities().size() > 0) {
                // addAll at index 0 keeps the local items in their stored order and shifts the
                // server items down. It changes the callback's list in place, so that list must be
                // mutable.
                dynamics.addAll(0, entities.getDynamicEntities());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing the listener and receiver here pairs the registrations made in initListener.
        UserSession.getInstance().removeListener(userUpdateListener);
        messageViewController.onDestroy();
        // The receiver is unregistered only when both the context and the receiver exist, so
        // teardown before initListener skips this step.
        if (context != null && dynamicReleaseReceiver != null) {
            context.unregisterReceiver(dynamicReleaseReceiver);
        }
        super.onDestroy();
    }

    private class DynamicReleaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // DYNAMIC_UPDATE reloads from page 1, while DYNAMIC_RELEASE inserts the sent entity
            // locally.
            if (intent.getAction().equals("DYNAMIC_UPDATE")) {
                pageIndex = 1;
                onLoadData();
            } else if (intent.getAction().equals("DYNAMIC_RELEASE")) {
                // Once started, the new dynamic goes into the base adapter and the list jumps to
                // the top. Before that, it goes into dynamicListAdapter and contentView scrolls
                // smoothly instead.
                if (AppLaunchState.started) {
                    if (intent != null) {
                        if (adapter != null) {
                            DynamicEntity dynamicEntity = (DynamicEntity) intent.getSerializableExtra("DYNAMIC");
                            // An empty list is created first, so the insert below always has a
                            // list to add to.
                            if (adapter.getList() == null) {
                                List<DynamicEntity> list = new ArrayList<>();
                                adapter.setList(list);
                            }
                            if (dynamicEntity != null) {
                                // The entity is inserted at index 0 without checking whether it is
                                // already in the list.
                                adapter.getList().add(0, dynamicEntity);
                                adapter.notifyDataSetChanged();
                                listView.setSelection(0);
                            }
                        }
                    }
                } else {
                    if (intent != null && dynamicListAdapter != null) {
                        DynamicEntity dynamicEntity = (DynamicEntity) intent.getSerializableExtra("DYNAMIC");
                        // Nothing is inserted when the broadcast carries no DYNAMIC extra.
                        if (dynamicEntity == null) {
                            return;
                        }
                        if (dynamicListAdapter.getList() == null) {
                            // An empty list is created first, so the insert at index 0 has a
                            // target.
                            dynamicListAdapter.setList(new ArrayList<DynamicEntity>());
                        }
                        dynamicListAdapter.getList().add(0, dynamicEntity);
                        dynamicListAdapter.notifyDataSetChanged();
                        if (contentView != null) {
                            try {
                                contentView.smoothScrollToPosition(0);
                            } catch (Exception e) {
                                // 滚动失败时忽略
                            }
                        }
                    }
                }
            }
        }
    }
}
