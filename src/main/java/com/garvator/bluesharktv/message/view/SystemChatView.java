/*
 * Hosts the chat session list: initView builds an adapter and a ChatListGroupPresenter over the
 * bound ListView, and initData reloads the list and publishes the unread total. The presenter
 * listens only while the view is attached to a window. Session clicks from the presenter are
 * passed to an outside listener with action code 30020, keeping the presenter's object but
 * replacing its action. initData calls onLoadData, which uses messageHelper, so it relies on
 * initView having run first.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.message.adapter.ChatSessionAdapter;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.list.ChatListGroupPresenter;
import com.garvator.bluesharktv.message.chat.list.ChatListenerManager;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;

public class SystemChatView extends BaseLinearLayout {

    @BindView(R.id.listview)
    protected ListView listView;
    private ChatSessionAdapter adapter;

    private ChatListGroupPresenter messageHelper;

    OnChildViewClickListener mListener;

    public SystemChatView(Context context) {
        super(context);
    }

    public SystemChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_private_chat;
    }

    @Override
    protected void initData() {
        super.initData();
        onLoadData();
    }

    /**
     * Can be called again from outside to reload: it asks the presenter to refresh with true, then
     * recomputes the unread state from the current login session.
     */
    public void onLoadData() {
        // 刷新列表
        messageHelper.refreshList(true);
        // 刷新登录状态
        updateLoginViewState(UserSession.getInstance().isLoggedIn());
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new ChatSessionAdapter(getContext());
        messageHelper = new ChatListGroupPresenter(getContext(), listView);
        messageHelper.setAdapter(adapter);
        messageHelper.setOnSessionClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View childView, int action, Object obj) {
                // Until setOnChildViewClickListener is called, mListener is null and session
                // clicks are dropped.
                if(mListener !=null){
                    mListener.onChildViewClick(childView , 30020 , obj);
                }
            }
        });
    }

    /**
     * When logged in, reads the total unread count from a ChatSessionDao scoped to the user's
     * integer id and broadcasts it. When logged out, empties the adapter's list in place and
     * broadcasts 0, so listeners see no unread messages.
     */
    private void updateLoginViewState(boolean isLogin) {
        if (isLogin) {
            ChatSessionDao chatDao = new ChatSessionDao(getContext(), UserSession.getInstance().getUser().getUidInt());
            int unreads = chatDao.getTotalNoreads();
            ChatListenerManager.getInstance().notifyUnreadCount(unreads);
        } else {
            if (adapter != null && adapter.getList() != null) {
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
            }
            ChatListenerManager.getInstance().notifyUnreadCount(0);
        }
    }

    @Override
    public void setOnChildViewClickListener(OnChildViewClickListener listener){
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with stopListening on detach, so the presenter only receives updates while this
        // view is in a window.
        messageHelper.startListening();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        messageHelper.stopListening();
    }
}
