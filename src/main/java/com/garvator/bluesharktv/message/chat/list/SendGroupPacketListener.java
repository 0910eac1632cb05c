/*
 * Forwards packets from the temporary send room to XmppChatSession.dispatchMessage and drops null
 * or non-message packets. This way, messages that arrive while a send to another group is in
 * progress are still handled.
 */
package com.garvator.bluesharktv.message.chat.list;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * 将sendGroup消息转发
 */
class SendGroupPacketListener implements PacketListener {
    final XmppChatSession manager;

    SendGroupPacketListener(XmppChatSession manager) {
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
