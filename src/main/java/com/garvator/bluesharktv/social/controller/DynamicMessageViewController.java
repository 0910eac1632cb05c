/*
 * Puts a header view at the top of a ListView to announce new dynamic messages. initView adds the
 * header and hides it. initListener wires the header click and registers a chat listener, which
 * onDestroy removes. A Dynamic session update shows the header with the last sender's avatar and
 * the unread count. A click from a logged-in user marks the dynamic session read, hides the header
 * and opens the user's dynamics. initView has to run before initListener, because the click wiring
 * uses the header.
 */
package com.garvator.bluesharktv.social.controller;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.constant.ChatKeys;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.chat.d.MessageUpdateListener;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.message.chat.list.ChatListenerManager;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.view.DynamicMessageHeaderView;

public class DynamicMessageViewController extends BaseController {

    private DynamicMessageHeaderView messageHeaderView;
    private ListView listView;
    /**
     * Of its callbacks, only onDynamicMessageUpdate acts on the header.
     */
    protected MessageUpdateListener onChatMessageUpdateListener = new MessageUpdateListener() {
        @Override
        public void onMessageUpdate(int noreads) {

        }

        @Override
        public void onMessageUpdate(ChatSession session) {

        }

        @Override
        public void onDynamicMessageUpdate(ChatSession session) {
            if (null!=session) {
                // Only Dynamic sessions show the header, with the last sender's avatar and the
                // unread count. DynamicNew and the other callbacks do nothing.
                if (session.getType()==ChatSessionType.Dynamic) {
                    showMessageView(session.getLastDynamicHeadUrl(),session.getNoreads());
                }else if (session.getType()==ChatSessionType.DynamicNew) {

                }
            }
        }

    };
    public DynamicMessageViewController(Context context, ListView listView) {
        super(context);
        this.listView = listView;
    }
    @Override
    public void initView() {
        super.initView();
        addMessageHeaderView();
        hideMessageView();
    }

    @Override
    public void initListener() {
        // The header must already exist, so initView has to run first.
        messageHeaderView.setOnChildViewClickListener(new OnChildViewClickListener() {
            @Override
            public void onChildViewClick(View view, int position, Object obj) {
               // For a logged-out user the click does nothing and the header stays visible.
               if (UserSession.getInstance().isLoggedIn()) {

                   // Marks the session read in the current user's chat store before navigating, so
                   // the unread count is cleared.
                   new ChatSessionDao(context,UserSession.getInstance().getUser().getUidInt()).markRead(ChatKeys.dynamicSessionId);

                   hideMessageView();
                   ActivityNavigator.openUserDynamics(context);
               }
            }
        });
        ChatListenerManager.getInstance().addListener(onChatMessageUpdateListener);

    }

    public void addMessageHeaderView() {
        // The header object is created once and reused if this method runs again.
        if (messageHeaderView == null) {
            messageHeaderView = new DynamicMessageHeaderView(context);
        }
        listView.addHeaderView(messageHeaderView);
    }

    public void hideMessageView() {
        // Needs addMessageHeaderView to have run; until then the header is null.
        messageHeaderView.hideMessageView();
    }

    public void showMessageView(String headIcon,int unreadCount) {
        messageHeaderView.showMessageView(headIcon, unreadCount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatListenerManager.getInstance().removeListener(onChatMessageUpdateListener);
    }

}
