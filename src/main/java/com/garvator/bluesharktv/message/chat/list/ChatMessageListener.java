/*
 * Logs each one-to-one message a Smack chat receives and hands it to the XmppChatSession, which it
 * reaches through the listener that created it.
 */
package com.garvator.bluesharktv.message.chat.list;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

import com.garvator.bluesharktv.common.util.Logger;

/**
 * 消息监听
 */
class ChatMessageListener implements MessageListener {
    final ChatCreatedListener owner;

    ChatMessageListener(ChatCreatedListener owner) {
        this.owner = owner;
    }

    @Override
    public void processMessage(Chat mChat, Message message) {
        Logger.logDebug(getClass().getName(), "Received id:" + message.getPacketID() + " type:" + message.getType() + " form:" +
                message.getFrom() + " to:" + message.getTo() + " message:" + message.getBody());
        // The chat argument is passed along, but handleChatMessage uses only the message, so chat
        // messages follow the same path as room messages.
        owner.manager.handleChatMessage(mChat, message);
    }

}
