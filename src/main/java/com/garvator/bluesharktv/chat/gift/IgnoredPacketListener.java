/*
 * Packet listener whose processPacket does nothing, so any packet delivered to it is dropped
 * without effect.
 */
package com.garvator.bluesharktv.chat.gift;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class IgnoredPacketListener implements PacketListener {
    final BaseChatRoomClient room;

    IgnoredPacketListener(BaseChatRoomClient room) {
        this.room = room;
    }

    @Override
    public void processPacket(Packet packet) {
    }
}
