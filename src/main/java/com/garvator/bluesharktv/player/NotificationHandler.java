/*
 * Builds the notification shown for an incoming push: it records a click for the message, then
 * asks the PushManager NotificationFactory and uses the default Umeng notification when that
 * returns null.
 */
package com.garvator.bluesharktv.player;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class NotificationHandler extends UmengMessageHandler {
	NotificationHandler(PushManager pushManager) {
		this.pushManager = pushManager;
	}

	@Override
	public Notification getNotification(Context context, UMessage msg) {
		// trackMsgClick runs here, when the notification is built, so it happens before any tap;
		// notificationBuilder is only set after PushManager.init.
		UTrack.getInstance(context).trackMsgClick(msg);
		Notification notification = this.pushManager.notificationBuilder.buildNotification(msg);
		if (notification == null) {
			return super.getNotification(context, msg);
		} else {
			return notification;
		}
	}

	final PushManager pushManager;
}
