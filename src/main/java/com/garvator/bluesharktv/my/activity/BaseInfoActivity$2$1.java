package com.garvator.bluesharktv.my.activity;

import android.content.Intent;

import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.session.UserSession;

/**
 * Handles the result of saving the profile. The loader is closed on both outcomes.
 */
class BaseInfoActivity$2$1 extends ResultCallback {

	final BaseInfoActivity$2 outer;

	BaseInfoActivity$2$1(BaseInfoActivity$2 outer) {
		this.outer = outer;
	}

	@Override
	public void onSuccess(Object object, int requestID) {
		outer.activity.closeLoader();
		outer.activity.showToast("修改用户信息成功");
		// 修改login状态
		if (outer.activity.infoEntity.getNickname() != null) {
			UserSession.getInstance().getUser().setNickName(outer.activity.infoEntity.getNickname());
		}
		if (outer.activity.infoEntity.getSex() != null) {
			UserSession.getInstance().getUser().setSex(outer.activity.infoEntity.getSex());

		}
		if(outer.activity.infoEntity.getSign() != null){
			UserSession.getInstance().getUser().setSign(outer.activity.infoEntity.getSign());
		}
		if(outer.activity.infoEntity.getMobile() != null){
			UserSession.getInstance().getUser().setMobile(outer.activity.infoEntity.getMobile());
		}
		outer.activity.finish();
		// DYNAMIC_UPDATE tells listeners that the profile has changed.
		outer.activity.sendBroadcast(new Intent("DYNAMIC_UPDATE"));
	}

	@Override
	public void onFail(RequestError error, int requestID) {
		outer.activity.closeLoader();
		outer.activity.showToast(error.toString());
	}
}
