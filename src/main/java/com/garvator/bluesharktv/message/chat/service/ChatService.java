/*
 * Hosts the chat binder. onCreate builds the binder, registers for connectivity-change broadcasts
 * and starts the user session, in that order, and onBind returns that same binder to every client.
 * onDestroy passes true to setConnected and unregisters the receiver.
 */
package com.garvator.bluesharktv.message.chat.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**聊天服务*/
public class ChatService extends Service {
	ChatBinder binder;

	/**
	 * Created together with the service, so the same instance registered in onCreate can be
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	@Override
	public void onCreate() {
		super.onCreate();
		binder = new ChatBinder(this);
		registerConnectivityAction();
		binder.initSession();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		binder.setConnected(true);
		unregisterReceiver(connectivityReceiver);
	}
	/**注册网络状态改变广播接收器*/
	private void registerConnectivityAction() {
		registerAction("android.net.conn.CONNECTIVITY_CHANGE");
	}
	private void registerAction(String action) {
		addActionReceiver(action, connectivityReceiver);
	}
	private void addActionReceiver(String action, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		registerReceiver(receiver, filter);
	}
}
