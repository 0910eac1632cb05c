/*
 * Passes every packet it receives straight to room.handlePacket, leaving all processing to the
 * room client.
 */
package com.garvator.bluesharktv.chat.gift;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class PacketForwarder implements PacketListener {
	final BaseChatRoomClient room;
	
	PacketForwarder(BaseChatRoomClient room) {
		this.room = room;
	}
	
	@Override
	public void processPacket(Packet packet) {
		room.handlePacket(packet);
	}
}
