/*
 * Runs on the PushManager handler and turns message 1 into opening a room. With no tracked
 * activities it launches StartActivity as a new task with the room in its data URI; otherwise it
 * opens the room directly through ActivityNavigator.
 */
package com.garvator.bluesharktv.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.main.activity.StartActivity;
import com.garvator.bluesharktv.navigation.ActivityNavigator;

class PushMessageHandler extends Handler {
	PushMessageHandler(PushManager pushManager) {
		this.pushManager = pushManager;
	}

	@Override
	public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Bundle bundle = msg.getData();
				String roomId = bundle.getString("roomId");
				String roomType = bundle.getString("roomType");
				if(BlueSharkApplication.activityStack==null||BlueSharkApplication.activityStack.size()<=0){
					Logger.logError("未启动app，按照外部唤起的流程启动");
					Intent intent = new Intent(pushManager.context,
							StartActivity.class);
					// NEW_TASK lets the launch work from the stored context even when it is not an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Example: roomId 88 and roomType 2 give the data URI UmengPushRoomId:88;2.
					intent.setData(Uri.parse("UmengPushRoomId:" + roomId + ";"
							+ roomType));
					pushManager.context.startActivity(intent);
					break;
				}
				ActivityNavigator.startRoom(pushManager.context,roomId,roomType);
				break;
			}
		// Every message, including what values other than 1, also reaches the base handleMessage.
		super.handleMessage(msg);
	}

	final PushManager pushManager;
}
