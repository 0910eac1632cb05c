/*
 * Handles taps on push notifications by reading the pushType extra. Type "1" finishes a live
 * activity on top and forwards roomId and roomType to the PushManager handler as message 1; any
 * other non-empty type falls back to the default Umeng handling.
 */
package com.garvator.bluesharktv.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.live.activity.LiveGameActivity;
import com.garvator.bluesharktv.live.activity.LivePlaybackActivity;
import com.garvator.bluesharktv.live.activity.LiveShowActivity;

import java.util.List;
import java.util.Map;

class NotificationClickHandler extends UmengNotificationClickHandler {

	NotificationClickHandler(PushManager pushManager) {
		this.pushManager = pushManager;
	}

	@Override
	public void openActivity(Context context, UMessage msg) {
		Map<String, String> extra = msg.extra;
		String type = extra.get("pushType");
		// A null or empty pushType returns without any action, not even the default handling.
		if(!TextUtils.isEmpty(type)) {
			switch (type) {
				case "1":
					List<Activity> activities = BlueSharkApplication.getInstance().getActivities();
					// Only the last entry of the activity list is checked, and it is finished only
					// when it is one of the three live activity types, before the message is sent.
					if(activities!=null&&activities.size()>0){
						Activity activity = activities.get(activities.size()-1);
						if (activity instanceof LiveGameActivity || activity instanceof LiveShowActivity || activity instanceof LivePlaybackActivity) {
							activity.finish();
						}
					}
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("roomId", extra.get("roomId"));
					bundle.putString("roomType", extra.get("roomType"));
					message.setData(bundle);
					// parseInt on "1" gives what = 1, the one case PushMessageHandler handles.
					message.what = Integer.parseInt(type);
					pushManager.handler.sendMessage(message);
					break;
				default:
					super.openActivity(context, msg);
			}
		}
	}

	final PushManager pushManager;

}
