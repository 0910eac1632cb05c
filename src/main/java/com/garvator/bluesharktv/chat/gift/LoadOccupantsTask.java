/*
 * Background task that reads the room's current occupants off the UI thread, then hands the result
 * to the room listener. The occupants come from room.muc, each parsed by room.parseOccupant into
 * id and name, and the list reaches room.listener.onUserList once the task finishes.
 */
package com.garvator.bluesharktv.chat.gift;

import android.os.AsyncTask;

import com.garvator.bluesharktv.entity.MinUserEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LoadOccupantsTask extends AsyncTask {
	final BaseChatRoomClient room;
	
	LoadOccupantsTask(BaseChatRoomClient room) {
		this.room = room;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return loadMembers(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		@SuppressWarnings({ "unchecked" })
        List<MinUserEntity> listMembers = (List<MinUserEntity>) result;
		deliverMembers(listMembers);
	}

	/**
	 * Each parsed entry uses index 0 as the numeric id and index 1 as the name. Occupants that
	 * parse to null are skipped. Any exception, including a non-numeric id from parseInt, discards
	 * the partial list and returns null, so listeners must handle a null list.
	 */
	protected List<MinUserEntity> loadMembers(Object... params) {
		List<MinUserEntity> listMembers = null;
		try {
			Iterator<String> occupants = room.muc.getOccupants();
			String uid;
			listMembers = new ArrayList<MinUserEntity>();
			while (occupants.hasNext()) {
				uid = occupants.next();
				String[] u = room.parseOccupant(uid);
				if (u != null) {
					MinUserEntity user = new MinUserEntity();
					user.setName(u[1]);
					user.setId(Integer.parseInt(u[0]));
					listMembers.add(user);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			listMembers = null;
		}
		return listMembers;
	}
	
	/**
	 * 在界面线程调用
	 */
	protected void deliverMembers(List<MinUserEntity> listMembers) {
		if (room.listener != null) {
			room.listener.onUserList(listMembers);
		}
	}
}
