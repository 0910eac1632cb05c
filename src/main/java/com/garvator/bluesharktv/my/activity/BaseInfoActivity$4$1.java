package com.garvator.bluesharktv.my.activity;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.network.okhttp.callback.UploadCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.my.network.entity.HeaderEntity;
import com.garvator.bluesharktv.session.UserSession;

import okhttp3.Request;

/**
 * Handles the result of the avatar upload. Start and progress events are ignored.
 */
class BaseInfoActivity$4$1 extends UploadCallback<HeaderEntity> {

	final BaseInfoActivity$4 outer;

	BaseInfoActivity$4$1(BaseInfoActivity$4 outer) {
		this.outer = outer;
	}

	@Override
	public void onStart(Request call, int id) {}

	@Override
	public void inProgress(float progress, long current, long total, int id) {}

	@Override
	public void onComplete(HeaderEntity entity, int requestID) {

		outer.activity.closeLoader();
		//更新缓存
		String icon = entity.getIcon();
		// 删除cache
		String id1 = GroupApi.getApiUrl("/mobile/settings/headpic.html")
				+ "?id=" + UserSession.getInstance().getUser().getUidInt()
				+ "&type=" + "1";
		MemoryCacheUtils.removeFromCache(id1, ImageLoader.getInstance().getMemoryCache());
		DiskCacheUtils.removeFromCache(id1, ImageLoader.getInstance().getDiskCache());
		// The new icon is stored in the entity and in the saved login user, then shown here.
		if (outer.activity.infoEntity != null) {
			outer.activity.infoEntity.setHeadPic(icon);
		}
		//本地缓存更新
		UserSession.getInstance().getUser().setIcon(icon);
		UserSession.getInstance().saveUser(UserSession.getInstance().getUser(), true);

		// imageView exists only if the profile load succeeded first.
		if (outer.activity.imageView != null) {
			Glide.with(outer.activity).load(icon).asBitmap().placeholder(R.mipmap.icon_default_header).into(outer.activity.imageView);
		}
		outer.activity.sendBroadcast(new Intent("DYNAMIC_UPDATE"));
	}

	@Override
	public void onFail(RequestError error, int id) {
		outer.activity.closeLoader();
		outer.activity.showToast(error.toString());
	}
}
