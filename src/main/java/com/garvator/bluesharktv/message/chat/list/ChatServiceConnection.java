/*
 * Handles the binding result for the remote chat service. The IBinder is wrapped as a
 * RemoteChatService and stored on the owning proxy, and the proxy is then told it is connected.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garvator.bluesharktv.RemoteChatService;

/**
 * 服务连接
 */
class ChatServiceConnection implements ServiceConnection {

    final ChatServiceProxy service;

    ChatServiceConnection(ChatServiceProxy service) {
        this.service = service;
    }
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The parameter named service shadows the field, so this.service is the proxy and service
        // is the binder.
        this.service.service = RemoteChatService.Stub.asInterface(service);
        this.service.notifyConnected();
    }

}
