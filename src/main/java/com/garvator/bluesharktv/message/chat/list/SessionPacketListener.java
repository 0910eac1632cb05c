/*
 * Forwards packets from the currently open session room to XmppChatSession.dispatchMessage, which
 * parses them, filters them and notifies listeners. Null and non-message packets are dropped.
 */
package com.garvator.bluesharktv.message.chat.list;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * 将sessionGroup消息转发
 */
class SessionPacketListener implements PacketListener {
    final XmppChatSession manager;


    SessionPacketListener(XmppChatSession manager) {
        this.manager = manager;
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet != null && packet instanceof Message) {
            Message message = (Message) packet;
            manager.dispatchMessage(message);
        }

    }
}
