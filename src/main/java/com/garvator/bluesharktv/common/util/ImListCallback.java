/*
 * Receives the result of a message-history request started by a PlaybackThread. On success it
 * appends the fetched messages to the player's pending queue; on either success or failure it
 * clears the player's loading flag, so the thread can issue its next request.
 */
package com.garvator.bluesharktv.common.util;

import com.garvator.bluesharktv.common.network.entity.IMListEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;

class ImListCallback extends ResultCallback {

	ImListCallback(ImMessagePlayer.PlaybackThread playbackThread) {
		this.playbackThread = playbackThread;
	}

	@Override
	public void onSuccess(Object o, int resId) {
		IMListEntity imListEntity = (IMListEntity) o;
		handleImList(imListEntity, resId);
	}

	public void handleImList(IMListEntity result, int operateCode) {
		playbackThread.player.pendingMessages.addAll(result.getImList());
		playbackThread.player.loading = false;
	}

	@Override
	public void onFail(RequestError fail, int operateCode) {
		playbackThread.player.loading = false;
	}

	final ImMessagePlayer.PlaybackThread playbackThread;
}
