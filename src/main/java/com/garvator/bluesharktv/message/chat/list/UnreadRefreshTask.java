/*
 * Runs after the remote service reports a closed session, and pushes the proxy's current
 * getOnlineCount value to the unread-count listeners.
 */
package com.garvator.bluesharktv.message.chat.list;

import com.garvator.bluesharktv.common.util.Logger;

class UnreadRefreshTask implements Runnable {
    final ChatServiceCallback callback;

    UnreadRefreshTask(ChatServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.logError("刷新未读消息数");
        ChatListenerManager.getInstance().notifyUnreadCount(ChatServiceProxy.getInstance().getOnlineCount());
    }
}
