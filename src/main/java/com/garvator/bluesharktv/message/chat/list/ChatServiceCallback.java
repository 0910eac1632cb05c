/*
 * Receives session callbacks from the remote chat service over Binder and posts them as tasks
 * through the ChatServiceProxy singleton. A session JSON string becomes a SessionUpdateTask, and a
 * closed session becomes an UnreadRefreshTask.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.os.RemoteException;

import com.garvator.bluesharktv.ChatSessionListener;

/**
 * chat服务回调转发
 */
class ChatServiceCallback extends ChatSessionListener.Stub {

    final ChatServiceProxy service;

    ChatServiceCallback(ChatServiceProxy service) {
        this.service = service;
    }

    @Override
    public void onSessionMessage(String data) throws RemoteException {
        //转发消息
        ChatServiceProxy.getInstance().post(new SessionUpdateTask(this, data));
    }

    @Override
    public void onSessionClosed() throws RemoteException {
        ChatServiceProxy.getInstance().post(new UnreadRefreshTask(this));
    }

}
