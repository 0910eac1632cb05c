/*
 * Handles each message arriving from the connection on behalf of the binder. It may raise a
 * notification, sets the status by message type, records group membership, then stores and
 * forwards messages sent by others. Last, it updates the session list, telling it whether a
 * listener is open for that session.
 */
package com.garvator.bluesharktv.message.chat.service;

import com.garvator.bluesharktv.chat.entity.ChatMsgStatus;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.session.UserSession;

/**消息接收监听器*/
class ChatIncomingListener implements com.garvator.bluesharktv.chat.callback.ChatMessageListener {
	final ChatBinder binder;

	ChatIncomingListener(ChatBinder binder)
	{
		this.binder = binder;
	}
	@Override
	public void onChatMessage(Object msg) {
		// The connection hands over a plain Object, so a value that is not a PrivateChatMsg throws
		// ClassCastException here.
		handleIncoming((PrivateChatMsg) msg);
	}
	/**自己可能会收到自己群里的消息*/
	public void handleIncoming(PrivateChatMsg msg)
	{
        // Needs a logged-in user. A session with no local record, or with disturb equal to 0,
        // raises a notification, unless the message is this user's own.
        ChatSessionDao sessionDao = new ChatSessionDao(binder.context, UserSession.getInstance().getUser().getUidInt());
        ChatSession session = sessionDao.getSession(msg.getSessionid());
        if((session == null || session.getDisturb() == 0)
                && !msg.getFromId().equals(String.valueOf(binder.userInfo.getUserId())))
        {
            binder.notificationHelper.notifyPrivateMessage(msg);
        }
        switch (msg.getType()) {
            // Sound messages get NoRead, all others Complete.
            case ChatMsgType.Sound:
                msg.setStatus(ChatMsgStatus.NoRead);
				break;
			default:
				msg.setStatus(ChatMsgStatus.Complete);
				break;
		}

		binder.storeGroupMember(msg);
        // The user's own messages, which can come back from their groups, are not stored or
        // forwarded again, because the send path stores outgoing messages. The session list below
        // is still updated.
        if(!msg.getFromId().equals(String.valueOf(binder.userInfo.getUserId()))){
            binder.deliverMessage(msg);
        }
        binder.sessionManager.onMessageReceived(msg, binder.hasCallback(msg.getSessionid()), binder.connectionManager);

	}
}
