package com.garvator.bluesharktv.chat.gift;

class RetryJoinTask implements Runnable {
	final ChatRoomClient2 room;
	
	RetryJoinTask(ChatRoomClient2 room) {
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
