/*
 * Lazily created singleton that sets up the Umeng push agent once, wires in NotificationHandler,
 * NotificationClickHandler and RegisterCallback, and caches the device registration id.
 * Registration success and a successful enable both lead to refreshRegistrationId, which rereads
 * the id and uploads the device token through ApiClient. The handler field receives room-opening
 * messages from the click handler. init must run first, since context, pushAgent and
 * notificationBuilder stay null until then.
 */
package com.garvator.bluesharktv.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.api.ApiClient;

/**
 * 推送管理器
 */
public class PushManager {

	/**
	 * Created with the instance through the no-arg Handler constructor, so it binds to the Looper
	 * of the thread that first calls getInstance, which must therefore have one.
	 */
	Handler handler = new PushMessageHandler(this);;

	/**
	 * synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void init(Context context) {
		// Guarded by pushAgent being null, so later calls keep the first context and do nothing
		// else.
		if(pushAgent==null){
			this.context = context;
			this.notificationBuilder = new NotificationFactory(this.context);
			pushAgent = PushAgent.getInstance(this.context);
			pushAgent.setDebugMode(false);
			pushAgent.setNotificationPlaySound(0);
			pushAgent.onAppStart();
			pushAgent.setMessageHandler(createMessageHandler());
			pushAgent.setNotificationClickHandler(createClickHandler());
			// Registration runs last, after both handlers are attached.
			pushAgent.register(new RegisterCallback(this));
		}
	}

	private PushManager() {
	}

	private UmengMessageHandler createMessageHandler() {
		return new NotificationHandler(this);
	}

	private UmengNotificationClickHandler createClickHandler() {
		return new NotificationClickHandler(this);
	}



	/**
	 * 保存推送状态
	 */
	public void setPushEnabled(boolean enabled) {
		// The saved flag is written before the agent call. Enabling and disabling both call the
		// agent. This needs init to have run first, or context and pushAgent
		// are null.
		PrefsUtils.saveBoolean(context, "push_status",
				enabled);
		if (enabled) {
			pushAgent.enable(enableCallback);
		} else {
			pushAgent.disable(new IUmengCallback() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onFailure(String s, String s1) {
				}
			});
		}
	}

	/**
	 * One EnableCallback instance is reused for every enable call.
	 */
	private IUmengCallback enableCallback = new EnableCallback(this);


	/**
	 * 当前设置推送是否可用
	 *
	 * @return 推送是否可用
	 */
	public boolean isPushEnabled() {

		// Returns true when no push_status value has been saved yet.
		return PrefsUtils.getBoolean2(context,
				"push_status", true);
	}

	/**
	 * 获取设备token
	 */
    public String getRegistrationId() {
		// Reads from the agent only while the cached id is empty; once non-empty, the cached value
		// is returned until refreshRegistrationId replaces it.
		if (TextUtils.isEmpty(registrationId)) {
			registrationId = pushAgent.getRegistrationId();
		}
		return registrationId;
	}

	/**
	 * 刷新状态
	 */
	final void refreshRegistrationId() {
		// Always overwrites the cached id before uploading, and PushStatusCallback receives the
		// upload result.
		registrationId = pushAgent.getRegistrationId();
		ApiClient.getInstance().uploadDeviceToken(new PushStatusCallback(this));
	}


	Context context;
	private PushAgent pushAgent;
	private String registrationId = "";
	private static PushManager instance;
	NotificationFactory notificationBuilder;
}
