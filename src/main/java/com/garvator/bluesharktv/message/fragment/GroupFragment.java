/*
 * Shows the signed-in user's chat groups in a pull-to-refresh swipe list. Each row can open the
 * group chat or the group details, and the swipe-revealed delete action can quit or dismiss the
 * group after a confirm dialog. Loading goes through onLoadData, which fetches the list from
 * GroupApi when logged in and otherwise opens login. Login changes arrive through UserSession
 * listener callbacks, and group changes arrive as EventBus events that set a flag read on the next
 * resume. Both registrations made in initListener are undone in onDestroy.
 */
package com.garvator.bluesharktv.message.fragment;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.adapter.GroupsAdapter;
import com.garvator.bluesharktv.message.activity.GroupChatActivity;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.dao.PrivateChatMsgDao;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.message.fragment.base.BasePullSwipeListViewFragment;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.message.network.entity.GroupEntity;
import com.garvator.bluesharktv.message.state.GroupChangedEvent;
import com.garvator.bluesharktv.message.view.dialog.impl.NormalDialogImpl;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.DensityUtil;

public class GroupFragment extends BasePullSwipeListViewFragment<GroupEntity> implements UserUpdateListener {

    /**
     * Set by GroupChangedEvent and cleared once onResume reloads, so changes made on other screens
     * refresh the list once when the user comes back.
     */
    private boolean needRefresh = false;

    @Override
    protected void initView() {
        super.initView();
        // Converts 80 dp to pixels for the current screen density, so the hidden right-hand area
        // keeps the same physical size across devices.
        listView.setRightViewWidth(DensityUtil.dip2px(80));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Dispatches on the id of the clicked child view: the row body opens the chat, the icon
        // opens details, and the delete view starts quit or dismiss.
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View view, final int position, int itemID, Object object) {

                final GroupEntity entity = adapter.getItem(position);

                switch (itemID){
                    case R.id.layout:

                        ActivityNavigator.openChat(entity.id, entity.name, GroupChatActivity.class);
                        break;

                    case R.id.item_group_icon:

                        ActivityNavigator.openChatGroupDetail(entity.id);
                        break;

                    case R.id.item_delete:

                        deleteGroup(position, entity);

                        break;
                }
            }
        });

        // Both registrations here are undone in onDestroy; otherwise the session singleton and the
        // default EventBus would keep referring to this fragment after it is destroyed.
        UserSession.getInstance().addListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Owners (isOwner "1") are offered dismissal and members ("0") are offered to quit; any other
     * value, including null, does nothing.
     */
    final void deleteGroup(int position, GroupEntity entity) {
        if ("1".equals(entity.isOwner)) {
            dismissGroup(entity);
        } else if ("0".equals(entity.isOwner)) {
            quitGroup(entity);
        }
    }

    private void quitGroup(final GroupEntity entity) {

        final NormalDialogImpl impl = new NormalDialogImpl(context);
        impl.init("退出群组", "是否退出群组", "取消", "是");
        impl.setOnTwoButtonClickListener(new NormalDialogImpl.OnTwoButtonClickListener() {
            @Override
            public void onFirstButtonClick() {

                impl.dismiss();
            }

            @Override
            public void onSecondButtonClick() {

                // The dialog closes while the request runs; the row is removed only if the server
                // call succeeds.
                doQuitGroup(entity, true);
                impl.dismiss();
            }
        });
        impl.showTwoCheckedDialog(context, true, 0.5f);
    }

    private void dismissGroup(final GroupEntity entity) {

        final NormalDialogImpl impl = new NormalDialogImpl(context);
        impl.init("解散群组", "是否解散群组", "取消","是");
        impl.setOnTwoButtonClickListener(new NormalDialogImpl.OnTwoButtonClickListener() {
            @Override
            public void onFirstButtonClick() {

                impl.dismiss();
            }

            @Override
            public void onSecondButtonClick() {

                doDismissGroup(entity, true);
                impl.dismiss();
            }
        });
        impl.showTwoCheckedDialog(context, true, 0.5f);
    }

    /**
     * Clears the local record of a group chat for the current user. The session is always hidden
     * and dropped from ChatServiceProxy. When show is true, its stored messages are also deleted
     * and its preview text and time are reset to empty and 0. Both dialog paths pass true.
     */
    final void deleteChat(final GroupEntity entity, boolean show) {
        String mUserid = UserSession.getInstance().getUser().getUidInt();
        ChatSessionDao chatSessionDao = new ChatSessionDao(context, mUserid);
        chatSessionDao.hideSession(entity.id);
        ChatServiceProxy.getInstance().removeSession(entity.id);
        if (show) {
            new PrivateChatMsgDao(context, mUserid).deleteBySession(entity.id);
            new ChatSessionDao(context,
                    mUserid).updateContentAndTime(entity.id, "", 0L);
        }
    }

    final void doDismissGroup(final GroupEntity entity, final boolean show) {
        GroupApi.deleteChat(entity.id, new ResultCallback() {
            @Override
            public void onSuccess(Object result, int id) {

                // Local state changes only after the server confirms; on failure the row stays and
                // the error is shown as a toast.
                adapter.remove(entity);
                adapter.notifyDataSetChanged();

                deleteChat(entity, show);
            }

            @Override
            public void onFail(RequestError error, int id) {
                onToastError(error);
            }
        });
    }

    final void doQuitGroup(final GroupEntity entity, final boolean show) {
        String mUserid = UserSession.getInstance().getUser().getUidInt();
        // Sends operation code "2" for the current user in this group.
        GroupApi.operateChatUser(entity.id, mUserid, "2", new ResultCallback() {
            @Override
            public void onSuccess(Object result, int id) {

                adapter.remove(entity);
                adapter.notifyDataSetChanged();

                deleteChat(entity, show);
            }

            @Override
            public void onFail(RequestError error, int id) {
                onToastError(error);
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_group;
    }

    @Override
    public GroupsAdapter getAdapter() {
        return new GroupsAdapter(context);
    }

    @Override
    public void onLoadData() {

        if (UserSession.getInstance().isLoggedIn()) {
            getGroupList();
        } else {
            // Login is opened only if it is not already the top activity, so repeated loads while
            // logged out do not stack login screens.
            if (!AppUtils.isTopActivity(LoginActivity.class)) {
                ActivityNavigator.openLogin();
            }
        }
        // Ends the pull indicator at once; getGroupList ends it again from its callback with the
        // real outcome.
        pullFinish(true);
    }

    @Override
    public void toFirst() {

    }

    public List<GroupEntity> getGroups() {
        return adapter.getList();
    }

    private void getGroupList() {

        GroupApi.getChatList(new ResultCallback<List<GroupEntity>>() {

            @Override
            public void onSuccess(List<GroupEntity> result, int id) {

                // The result always replaces the list, so an empty response clears stale groups
                // before the empty view shows.
                adapter.setList(result);
                if (result.size() == 0) {
                    layout.showEmptyView();
                } else {
                    layout.hideEmptyView();
                }
                pullFinish(true);
            }

            @Override
            public void onFail(RequestError error, int id) {

                // A login-timeout error is matched by its text and sends the user to login instead
                // of showing a toast.
                if ("登录超时".equals(error.toString())) {
                    if (!AppUtils.isTopActivity(LoginActivity.class)) {
                        ActivityNavigator.openLogin();
                    }
                } else {
                    onToastError(error);
                }
                // Reports a failed load after either branch.
                pullFinish(false);
            }
        });
    }

    @Override
    public void onUserUpdate(boolean isLogin) {
        Logger.logInfo("isLogin:" + isLogin);
        if (isLogin) {
            onLoadData();
        } else {
            // On logout the list is emptied in place and the empty view is shown, so one user's
            // groups are not left on screen after signing out.
            if (null != adapter.getList()) {
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
            }
            layout.showEmptyView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            onLoadData();
            needRefresh = false;
        }
    }

    @Subscribe
    public void onEvent(GroupChangedEvent event) {
        // The OR keeps a pending refresh, so a later event that reports no change cannot cancel
        // one that did.
        needRefresh = needRefresh || event.isGroupChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations made in initListener.
        EventBus.getDefault().unregister(this);
        UserSession.getInstance().removeListener(this);
    }

}
