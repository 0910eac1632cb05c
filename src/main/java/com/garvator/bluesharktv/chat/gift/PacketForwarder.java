package com.garvator.bluesharktv.chat.gift;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class PacketForwarder implements PacketListener {
	final ChatRoomClient2 room;
	
	PacketForwarder(ChatRoomClient2 room) {
		this.room = room;
	}
	
	@Override
	public void processPacket(Packet packet) {
		room.handlePacket(packet);
	}
}
