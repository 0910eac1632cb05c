/*
 * Reloads the occupant list, then calls scheduleJoin(3000) only while the room has a listener.
 */
package com.garvator.bluesharktv.chat.gift;

class RetryJoinTask implements Runnable {
	final BaseChatRoomClient room;
	
	RetryJoinTask(BaseChatRoomClient room) {
		this.room = room;
	}
	
	@Override
	public void run() {
		room.loadOccupants();
		if (room.listener != null) {
			room.scheduleJoin(3000);
		}
	}
}
