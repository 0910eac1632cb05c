package com.garvator.bluesharktv.my.activity;

import android.view.View;

import com.garvator.bluesharktv.my.network.MyApi;

/**
 * Exit dialog action that saves the edited fields. The mobile number is not among the values sent.
 */
class BaseInfoActivity$2 implements
		View.OnClickListener {
	final BaseInfoActivity activity;

	BaseInfoActivity$2(BaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showLoader();
		MyApi.saveUserInfo(activity, activity.infoEntity.getNickname(), activity.infoEntity.getSex(), activity.infoEntity.getAge(), activity.infoEntity.getProvince(),
				activity.infoEntity.getCity(), activity.infoEntity.getSign(),
				new BaseInfoActivity$2$1(this));
	}
}
