/*
 * Lists private-chat sessions. initView builds a ChatSessionAdapter and a
 * ChatListContactsPresenter over the ListView, and session clicks from the presenter go to the
 * outer listener with type 30018. initData runs a first refresh. When logged in, it reports the
 * unread total from ChatSessionDao to ChatListenerManager; when logged out, it clears the list and
 * reports 0. The presenter listens only while the view is attached.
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
import com.garvator.bluesharktv.message.chat.list.ChatListContactsPresenter;
import com.garvator.bluesharktv.message.chat.list.ChatListenerManager;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.base.BaseLinearLayout;

/**
 *   私聊
 */

public class PrivateChatView extends BaseLinearLayout {
    @BindView(R.id.listview)
    protected ListView listView;

    private ChatListContactsPresenter messageHelper;
    private ChatSessionAdapter adapter;
    /**
     * Read on each session click, so a listener set after initView still receives clicks. Until
     * one is set, clicks are dropped.
     */
    OnChildViewClickListener mListener;
    public PrivateChatView(Context context) {
        super(context);
    }

    public PrivateChatView(Context context, AttributeSet attrs) {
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
     * Refreshes the sessions and recomputes the unread count. onLoadData, onAttachedToWindow and
     * onDetachedFromWindow all dereference messageHelper, so they depend on initView having run
     * first.
     */
    public void onLoadData() {
        messageHelper.refreshList(true);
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
        messageHelper = new ChatListContactsPresenter(getContext(), listView);
        messageHelper.setAdapter(adapter);
        messageHelper.setOnSessionClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int type, Object o) {
                if (mListener != null){
                    mListener.onChildViewClick(view, 30018, o);
                }
            }
        });
    }

    /**
     * When logged in, the DAO is scoped to the current user's uid. When logged out, the stale rows
     * are removed and the unread total is reset to 0, so no count from the previous user remains.
     */
    private void updateLoginViewState(boolean isLogin){
        if(isLogin){
            ChatSessionDao chatSessionDao=new ChatSessionDao(getContext(), UserSession.getInstance().getUser().getUidInt());
            int count = chatSessionDao.getTotalNoreads();
            ChatListenerManager.getInstance().notifyUnreadCount(count);
        }else{
            if(adapter!=null&& adapter.getList()!=null) {
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
            }
            ChatListenerManager.getInstance().notifyUnreadCount(0);
        }
    }

    /**
     * Keeps the listener in this view's own field, which the presenter's click callback reads.
     */
    @Override
    public void setOnChildViewClickListener(OnChildViewClickListener mListener){
        this.mListener = mListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting and stopping in the attach and detach hooks pairs each startListening with a
        // stopListening.
        messageHelper.startListening();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        messageHelper.stopListening();
    }
}
