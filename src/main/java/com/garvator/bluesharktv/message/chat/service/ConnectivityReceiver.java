package com.garvator.bluesharktv.message.chat.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.NetworkUtils;

/**网络状态改变接收器：网络恢复且聊天未连接时重新连接*/
class ConnectivityReceiver extends BroadcastReceiver {
    final ChatService service;

    ConnectivityReceiver(ChatService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ChatBinder binder = service.binder;
        if (binder == null || !NetworkUtils.isNetworkAvailable(context) || binder.isConnected()) {
            return;
        }
        Logger.logDebug("network back, reconnect chat");
        // Connects only if a user is logged in; a connect already under way is not torn down.
        binder.initSession();
    }
}
