/*
 * On any broadcast it receives, logs the action and starts ChatService with a RUN intent.
 * onReceive does nothing heavier than that service start.
 */
package com.garvator.bluesharktv.message.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.message.chat.service.ChatService;

/**聊天服务执行自启动接收器，不要在onReceive中进行任何费资源的操作*/
public class ChatSystemReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logDebug(intent.getAction());
		Intent tempIntent = new Intent("android.intent.action.RUN");
        tempIntent.setClass(context, ChatService.class);
        context.startService(tempIntent);
	}

}
