/*
 * Attaches a ChatMessageListener to every Smack chat as it is created, whether local or remote, so
 * each one-to-one message reaches the owning XmppChatSession.
 */
package com.garvator.bluesharktv.message.chat.list;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;

/**
 * 创建监听
 */
class ChatCreatedListener implements ChatManagerListener {

    final XmppChatSession manager;

    ChatCreatedListener(XmppChatSession manager) {
        this.manager = manager;
    }

    @Override
    public void chatCreated(Chat chat, boolean createdLocally) {
        chat.addMessageListener(new ChatMessageListener(this));
    }
}
