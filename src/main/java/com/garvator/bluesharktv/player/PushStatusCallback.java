/*
 * Receives the device token upload result started by refreshRegistrationId; onSuccess casts it to
 * Boolean and passes it to handleStatus, which does nothing, and errors are ignored.
 */
package com.garvator.bluesharktv.player;

import com.garvator.bluesharktv.listener.ResultListener;

class PushStatusCallback implements ResultListener {

	PushStatusCallback(PushManager pushManager) {
		this.pushManager = pushManager;
	}

	@Override
	public void onSuccess(Object result) {
		// A result that is not a Boolean throws ClassCastException here.
		this.handleStatus((Boolean) result);
	}

	@Override
	public void onError(Throwable error) {

	}

	public void handleStatus(Boolean status) {
	}

	final PushManager pushManager;
}
