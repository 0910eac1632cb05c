package com.garvator.bluesharktv.chat.gift;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class IgnoredPacketListener implements PacketListener {
    final ChatRoomClient2 room;

    IgnoredPacketListener(ChatRoomClient2 room) {
        this.room = room;
    }

    @Override
    public void processPacket(Packet packet) {
    }
}
