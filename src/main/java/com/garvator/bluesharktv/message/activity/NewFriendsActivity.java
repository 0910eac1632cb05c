/*
 * Screen listing new friend and group invitations in a pull-to-refresh list. onLoadData fetches
 * the current page from GroupApi into NewFriendsAdapter and shows or hides the empty view. Tapping
 * an item's icon opens a user or group detail page, and tapping its button accepts the invitation.
 * A successful accept reloads the list and posts a GroupChangedEvent on the default EventBus.
 */
package com.garvator.bluesharktv.message.activity;

import android.view.View;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity;
import com.garvator.bluesharktv.adapter.BaseListAdapter;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.adapter.NewFriendsAdapter;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.message.network.entity.FriendEntity;
import com.garvator.bluesharktv.message.state.GroupChangedEvent;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 新的好友页面
 */
public class NewFriendsActivity extends BasePullListViewActivity<FriendEntity> {

    /**
     * Required binding; it is used to show and hide the empty view after each load.
     */
    @BindView(R.id.layout)
    PullToRefreshLayout layout;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_friends;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("新的好友");
    }

    @Override
    public BaseListAdapter<FriendEntity> getAdapter() {
        // The base pull-list activity uses this adapter, which is referenced later as adapter.
        return new NewFriendsAdapter(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View v, int position, int resId, Object tag) {
                // The position comes from the adapter's click callback and indexes the adapter's
                // current list directly.
                final FriendEntity entity = adapter.getList().get(position);
                switch (resId) {
                    case R.id.icon:
                        // A jumpType of "1" opens a user profile; any other value, including null,
                        // opens a group detail page with the same jumpId.
                        if ("1".equals(entity.jumpType)) {
                            ActivityNavigator.openUserDetail(entity.jumpId);
                        } else {
                            ActivityNavigator.openGroupDetail(entity.jumpId);
                        }
                        break;
                    case R.id.btn:
                        acceptInvite(entity);
                        break;
                }
            }
        });
    }

    /**
     * The loading indicator is not hidden directly on success: onLoadData shows it again and
     * refreshFinish hides it when the reload ends. On failure it is hidden here.
     */
    final void acceptInvite(final FriendEntity entity) {
        showCommonLoading();
        GroupApi.acceptInvite(entity.id, entity.type, new ResultCallback() {
            @Override
            public void onSuccess(Object data, int responseID) {
                onLoadData();
                GroupChangedEvent e = new GroupChangedEvent();
                // A type of "1" marks the event as a friend change; any other type marks it as a
                // group change, so listeners know which list to refresh.
                if ("1".equals(entity.type)) {
                    e.setFriendChanged(true);
                } else {
                    e.setGroupChanged(true);
                }
                EventBus.getDefault().post(e);
            }

            @Override
            public void onFail(RequestError error, int responseID) {
                onToastError(error);
                hideCommonLoading();
            }
        });
    }

    @Override
    public void onLoadData() {
        // pageIndex is kept by the pull-list base class, and each load requests that page.
        Logger.logInfo("onLoadData:" + pageIndex);
        getNewFriends();
    }

    private void getNewFriends() {
        showCommonLoading();
        // The result replaces the adapter's data through setList. An empty result shows the empty
        // view, and any other size hides it.
        GroupApi.getFriendList("3", pageIndex, new ResultCallback<List<FriendEntity>>() {
            @Override
            public void onSuccess(List<FriendEntity> convertData, int responseID) {
                // Ends the pull gesture before the data is applied, with success or failure.
                refreshFinish(true);
                if(convertData.size() == 0) {
                    layout.showEmptyView();
                } else {
                    layout.hideEmptyView();
                }
                adapter.setList(convertData);
            }

            @Override
            public void onFail(RequestError error, int responseID) {
                refreshFinish(false);
                onToastError(error);
            }
        });
    }

    /**
     * Passes the load outcome to the pull-to-refresh base and always hides the loading indicator,
     * so both load callbacks finish the same way.
     */
    final void refreshFinish(boolean flag) {
        pullFinish(flag);
        hideCommonLoading();
    }
}
