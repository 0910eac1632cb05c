package com.garvator.bluesharktv.my.activity;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.my.network.entity.MyInfoEntity;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the cells once the profile has loaded. Ignored if the activity is already finishing.
 */
class BaseInfoActivity$3 extends ResultCallback<MyInfoEntity> {

	final BaseInfoActivity activity;

	BaseInfoActivity$3(BaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(MyInfoEntity entity, int id) {
		if (!activity.isFinishing()) {
			activity.infoEntity = entity;
			// The avatar view is built in code at 100x100 pixels and placed as the head cell's
			// right view.
			activity.imageView = new CircleImageView(activity);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100,100);
			activity.imageView.setLayoutParams(lp);

			activity.mGlide.load(entity.getHeadPic()).asBitmap()
					.placeholder(R.mipmap.icon_default_header).into(activity.imageView);

			activity.head.setRightView(activity.imageView);


			if(!TextUtils.isEmpty(entity.getNickname())) {
				activity.name.setRightText(entity.getNickname());
			}else{
				activity.name.setRightText("未知");
			}
			// Sex codes other than "0", "1" and "2" leave the cell unchanged.
			if (entity.getSex().equals("1")) {
				activity.sex.setRightText("男");
			} else if(entity.getSex().equals("2")){
				activity.sex.setRightText("女");
			}else if(entity.getSex().equals("0")){
				activity.sex.setRightText("未知");
			}

			activity.age.setRightText(entity.getAge());
			// Both province and city must be present. If either is empty, the cell shows a fixed
			// default.
			if (!TextUtils.isEmpty(entity.getProvince()) && !TextUtils.isEmpty(entity.getCity())) {
				activity.city.setRightText(entity.getProvince() + " " + entity.getCity());
			}else{
				activity.city.setRightText("地球 中国");
			}
			// Emoji in the signature are drawn at faceBounds size.
			if (!TextUtils.isEmpty(entity.getSign())) {
				SpannableStringBuilder spannableString = EmojiSpanHelper.buildEmojiText(activity.getRootView().getContext(),
						entity.getSign(),
						activity.faceBounds,
						0);
				activity.signature.setSignText(spannableString);

			}else{
				activity.signature.setRightText("我还没想好写什么签名呢~");

			}

			activity.account.setRightText(entity.getUsername());
			if (TextUtils.isEmpty(entity.getMobile())) {
				activity.mobile.setRightText("进行手机认证");
				activity.mobile.setRightTextColor(R.color.cl_default_blue);
			} else {
				String mobileStr = entity.getMobile();
				// Only 11-character numbers are masked, for example "13812345678" to
				// "138*****678". Other lengths leave the text unset and make the cell unclickable.
				if (mobileStr.length() == 11) {
					activity.mobile.setRightText(mobileStr.substring(0, 3) + "*****" + mobileStr.substring(8));
				} else {
					activity.mobile.setClickable(false);
				}
			}
		}
	}

	@Override
	public void onFail(RequestError error, int id) {
		activity.showToast(error.toString());
	}
}
