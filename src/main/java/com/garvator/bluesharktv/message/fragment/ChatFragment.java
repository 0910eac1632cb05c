package com.garvator.bluesharktv.message.fragment;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.message.adapter.MessageSessionAdapter;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.dao.PrivateChatMsgDao;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.chat.list.ChatListenerManager;
import com.garvator.bluesharktv.message.chat.list.ChatServiceProxy;
import com.garvator.bluesharktv.message.chat.list.ChatSessionController;
import com.garvator.bluesharktv.message.network.MessageApi;
import com.garvator.bluesharktv.message.network.entity.UserMessage;
import com.garvator.bluesharktv.message.view.NewsView;
import com.garvator.bluesharktv.message.view.SwipeListView;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.player.Analytics;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.session.UserUpdateListener;
import com.garvator.bluesharktv.message.state.GroupChangedEvent;

import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.DensityUtil;

/**
 * 聊天列表
 */
public class ChatFragment extends BasePullFragment  implements UserUpdateListener{

    @BindView(R.id.listview)
    protected SwipeListView listView;
    private MessageSessionAdapter adapter;
    ChatSessionController messageHelper;
    NewsView header;

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View v, int position, int itemChildViewId, Object entity) {
                if (itemChildViewId == R.id.item_delete) {
                    deleteChatSession(position);
                }
                else {
                    messageHelper.doItemClick(position);
                }
            }
        });

        UserSession.getInstance().addListener(this);
    }

    final void deleteChatSession(int position) {
        ChatSession session = adapter.getList().get(position);
        adapter.remove(position);
        adapter.notifyDataSetChanged();

        deleteChat(session, true);
    }

    private void deleteChat(ChatSession session, boolean isDeleteMsg) {
        String uid = UserSession.getInstance().getUser().getUidInt();
        ChatSessionDao dao = new ChatSessionDao(context, uid);
        dao.hideSession(session.getSessionid());

        ChatServiceProxy.getInstance().removeSession(session.getSessionid());

        if (isDeleteMsg) {
            PrivateChatMsgDao msgDao = new PrivateChatMsgDao(context, uid);
            msgDao.deleteBySession(session.getSessionid());
            new ChatSessionDao(context, uid).updateContentAndTime(session.getSessionid(), "", 0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void updateLoginViewState(boolean isLogin) {
        if (isLogin) {
            ChatSessionDao chatSessionDao = new ChatSessionDao(context,
                    UserSession.getInstance().getUser().getUidInt());
            int count = chatSessionDao.getTotalNoreads();
            ChatListenerManager.getInstance().notifyUnreadCount(count);
        }else {
            if (adapter != null && adapter.getList() != null) {
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
            }

            ChatListenerManager.getInstance().notifyUnreadCount(0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("消息");
        initHeader();
        listView.setRightViewWidth(DensityUtil.dip2px(80.0F));
        adapter = new MessageSessionAdapter(getActivity());
        messageHelper = new ChatSessionController(getActivity(),
                listView) {
            @Override
            protected void showEmptyView(boolean isShow) {
                if (isShow) {
                    layout.showEmptyView();
                } else {
                    layout.hideEmptyView();
                }
            }
        };

        messageHelper.setAdapter(adapter);
    }

    private void initHeader() {
        header = new NewsView(context);
        header.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View childView, int action, Object obj) {
                if (UserSession.getInstance().isLoggedIn()) {
                    //隐藏小红点
                    header.setNewPoint(false);
                    //进入新闻列表页
                    ActivityNavigator.openUserMessage(0);
                }else {
                    ActivityNavigator.openLogin();
                }
                //统计
                Analytics.getInstance().trackMsgFreshBroadcast();


            }
        });
        listView.addHeaderView(header);
    }

    private void getNews() {
        MessageApi.getMyMessages(1, 1, new ResultCallback<UserMessage>() {
            @Override
            public void onSuccess(UserMessage response, int id) {
                //显示是否有新数据小红点
                if (response.isRead()) {
                    header.setNewPoint(false);
                }else {
                    header.setNewPoint(true);
                }
                
                if (TextUtils.isEmpty(response.getMsg())) {
                    header.setSign("新闻、公告、赛事活动一网打尽");
                }else {
                    header.setSign(response.getMsg());
                }
            }

            @Override
            public void onFail(RequestError error, int id) {
            }
        });
    }

    @Override
    public void toFirst() {

    }

    @Override
    public void onResume() {
        super.onResume();

        updateLoginViewState(UserSession.getInstance().isLoggedIn());
    }

    @Override
    public void onLoadData() {
        messageHelper.ctrlRefresh(true);
        //登陆时获取新闻数据
        if (UserSession.getInstance().isLoggedIn()) {
            getNews();
        }
        pullFinish(true);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onUserUpdate(boolean isLogin) {
        if (isLogin) {
            onLoadData();
        }else {
            if (adapter.getList() != null) {
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEvent(GroupChangedEvent event) {
        if (event.isGroupChanged() || event.isFriendChanged()) {
            if (messageHelper != null) {
                messageHelper.ctrlRefresh(false);
            }
            
        }
    }
}
