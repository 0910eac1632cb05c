/*
 * On successful agent registration, refreshes the cached registration id and uploads the token
 * through PushManager; the passed deviceToken is unused and failures are ignored.
 */
package com.garvator.bluesharktv.player;

import com.umeng.message.IUmengRegisterCallback;

class RegisterCallback implements IUmengRegisterCallback {
	RegisterCallback(PushManager pushManager) {
		this.pushManager = pushManager;
	}

	@Override
	public void onSuccess(String deviceToken) {
		this.pushManager.refreshRegistrationId();
	}

	@Override
	public void onFailure(String code, String msg) {

	}

	final PushManager pushManager;
}
