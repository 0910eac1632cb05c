package com.garvator.bluesharktv.message.fragment;

import butterknife.BindView;

import android.view.View;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.constant.ChatKeys;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.activity.NewFriendsActivity;
import com.garvator.bluesharktv.message.activity.PrivateChatActivity;
import com.garvator.bluesharktv.message.adapter.FriendsAdapter;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.dao.PrivateChatMsgDao;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.message.fragment.base.BasePullSwipeListViewFragment;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.message.network.entity.FriendEntity;
import com.garvator.bluesharktv.message.state.GroupChangedEvent;
import com.garvator.bluesharktv.message.state.NewInviteEvent;
import com.garvator.bluesharktv.message.view.NewFriendsView;
import com.garvator.bluesharktv.message.view.dialog.impl.NormalDialogImpl;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.navigation.AppUtils;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.DensityUtil;

public class FriendFragment extends BasePullSwipeListViewFragment<FriendEntity> implements UserUpdateListener {

    private static final String FRIENDS_NEW = "1";
    private static final String FRIENDS_MY = "2";
    private static final String FRIENDS_ALL = "3";

    @BindView(R.id.newFriendsView)
    protected NewFriendsView newFriendsView;
    private boolean needRefresh = false;

    @Override
    protected void initView() {
        super.initView();
        listView.setRightViewWidth(DensityUtil.dip2px(80.0F));
        if (UserSession.getInstance().isLoggedIn()) {
            sessionDBHelper = new ChatSessionDao(getActivity(),
                    UserSession.getInstance().getUser().getUidInt());
            if (sessionDBHelper.getNoreadsType12() > 0) {
                newFriendsView.setNew(true);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void getMyFriendList() {
        getFriendList(FRIENDS_MY);
    }

    private void getNewFriendList() {
        getFriendList(FRIENDS_ALL);
    }

    private void getFriendList(final String type) {
        GroupApi.getFriendList(type, pageIndex, new ResultCallback<List<FriendEntity>>() {
            @Override
            public void onSuccess(List<FriendEntity> list, int id) {
                if (FRIENDS_MY.equals(type)) {
                    FriendFragment.this.onSuccess(list);
                }
                pullFinish(true);
            }

            @Override
            public void onFail(RequestError error, int id) {
                if ("登录超时".equals(error.toString())) {
                    if (!AppUtils.isTopActivity(LoginActivity.class)) {
                        ActivityNavigator.openLogin();
                    }
                }else {
                    FriendFragment.this.onError(error);
                }
                pullFinish(false);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View v, int position, int itemChildViewId, Object entity) {
                FriendEntity friendEntity = adapter.getItem(position);
                switch (itemChildViewId) {
                    case R.id.layout:
                        if ("1".equals(friendEntity.isLive)) {
                            startLiveActivityInit(friendEntity);
                        }else {
                            ActivityNavigator.openChat(friendEntity.id, friendEntity.nickname, PrivateChatActivity.class);
                        }
                        break;
                    case R.id.item_friend_icon:
                        ActivityNavigator.openMySpace(friendEntity.id);
                        break;
                    case R.id.item_friend_delete:
                        deleteFriend(position);
                        break;
                }
            }
        });
        newFriendsView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View childView, int action, Object obj) {
                if (UserSession.getInstance().isLoggedIn()) {
                    if(sessionDBHelper == null){
                        sessionDBHelper = new ChatSessionDao(getActivity(),
                                UserSession.getInstance().getUser().getUidInt());
                    }
                    sessionDBHelper.markRead(ChatKeys.newFriendsKey);
                    newFriendsView.setNew(false);

                    NewInviteEvent event = new NewInviteEvent();
                    event.setNewInvite(false);
                    EventBus.getDefault().post(event);

                    next(NewFriendsActivity.class);
                }else {
                    ActivityNavigator.openLogin();
                }
                //统计
                Analytics.getInstance().trackMsgNewFriend();
            }
        });

        UserSession.getInstance().addListener(this);
        EventBus.getDefault().register(this);
    }

    final void startLiveActivityInit(FriendEntity friendEntity) {
        RoomInfoEntity entity = new RoomInfoEntity();
        entity.setRoomId(friendEntity.roomId);
        entity.setRoomType(friendEntity.roomType);
        entity.setRtmp(friendEntity.rtmp);
        entity.setRtmpHd(friendEntity.rtmpHd);
        entity.setRtmpSd(friendEntity.rtmpSd);
        ActivityNavigator.openRoom(context, entity);
    }

    final void deleteFriend(final int position) {
        final NormalDialogImpl impl = new NormalDialogImpl(context);
        impl.init("删除好友", "是否删除该好友和Ta的聊天记录", "取消", "删除");
        impl.setOnTwoButtonClickListener(new NormalDialogImpl.OnTwoButtonClickListener() {
            @Override
            public void onFirstButtonClick() {
                impl.dismiss();
            }

            @Override
            public void onSecondButtonClick() {
                FriendEntity friend = adapter.getList().get(position);
                doDeleteFriend(friend);
                deleteChat(friend, true);
                impl.dismiss();
            }
        });
        impl.showTwoCheckedDialog(context, true, 0.5f);
    }

    ChatSessionDao sessionDBHelper;

    final void deleteChat(FriendEntity friend, boolean isDeleteMsg) {
        String uid = UserSession.getInstance().getUser().getUidInt();
        ChatSessionDao dao = new ChatSessionDao(context, uid);
        dao.hideSession(friend.id);

        ChatServiceProxy.getInstance().removeSession(friend.id);

        if (isDeleteMsg) {
            PrivateChatMsgDao msgDao = new PrivateChatMsgDao(context, uid);
            msgDao.deleteBySession(friend.id);

            new ChatSessionDao(context, uid).updateContentAndTime(friend.id, "", 0);
        }
    }

    final void doDeleteFriend(final FriendEntity friendEntity) {
        GroupApi.addOrDelFriends(friendEntity.id, FRIENDS_MY, new ResultCallback() {
            @Override
            public void onSuccess(Object response, int id) {
                adapter.remove(friendEntity);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(RequestError error, int id) {
                onToastError(error);
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_friend;
    }

    @Override
    public FriendsAdapter getAdapter() {
        return new FriendsAdapter(context);
    }

    @Override
    public void onLoadData() {
        if (newFriendsView.getVisibility() == View.INVISIBLE && UserSession.getInstance().isLoggedIn()) {
            newFriendsView.setVisibility(View.VISIBLE);
        }
        if (UserSession.getInstance().isLoggedIn()) {
            getMyFriendList();
        } else {
            if (!AppUtils.isTopActivity(LoginActivity.class)) {
                ActivityNavigator.openLogin();
            }
        }
        pullFinish(true);
    }

    @Override
    public void toFirst() {

    }

    public List<FriendEntity> getFriends() {
        return adapter.getList();
    }

    @Override
    public void onUserUpdate(boolean isLogin) {
        Logger.logInfo("isLogin:" + isLogin);
        if (isLogin) {
            onLoadData();
        } else {
            if (adapter.getList() != null) {
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
            }
            layout.showEmptyView();
            newFriendsView.setVisibility(View.INVISIBLE);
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
        needRefresh = needRefresh || event.isFriendChanged();
    }

    @Subscribe
    public void onEvent(NewInviteEvent event) {
        if(event.isNewInvite()){
            newFriendsView.setNew(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UserSession.getInstance().removeListener(this);
    }

}
