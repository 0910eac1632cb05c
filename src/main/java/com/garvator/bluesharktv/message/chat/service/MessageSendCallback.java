/*
 * Finishes media sends once an upload ends. On success, the message content becomes the returned
 * media uid and the message goes out over the connection. Its status and content are then stored,
 * and the session's listener hears of the completion and the status. On failure, the status
 * becomes UploadError.
 */
package com.garvator.bluesharktv.message.chat.service;

import android.os.RemoteException;

import com.garvator.bluesharktv.ChatMessageListener;
import com.garvator.bluesharktv.chat.entity.ChatMsgStatus;
import com.garvator.bluesharktv.message.chat.d.SendCallback;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;

/**消息发送回调*/
class MessageSendCallback implements SendCallback<PrivateChatMsg>{
	final ChatBinder binder;
	MessageSendCallback(ChatBinder binder){
		this.binder = binder;
	}
	@Override
	public void onSuccess(PrivateChatMsg msg, String mediaUid) {
		// The listener is looked up before sending. If it was dead, findCallback drops it and it
		// gets no notice.
		ChatMessageListener listener = binder.findCallback(msg.getSessionid());
		msg.setContent(mediaUid);
		if (binder.connectionManager.sendMessage(msg)) {
			msg.setStatus(ChatMsgStatus.Complete);
		}else{
			msg.setStatus(ChatMsgStatus.SendIMError);
		}

		binder.messageStore.updateStatus(msg.getUuid(), msg.getStatus());
    	binder.messageStore.updateContent(msg.getUuid(), mediaUid);

		if (listener != null)
		{
			try {
				listener.onSendComplete(msg.getUuid(),mediaUid);
				listener.onStatus(msg.getUuid(), msg.getStatus());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}
	@Override
	public void onFailure(PrivateChatMsg msg, Throwable e) {
		// UploadError goes through updateStatus, so the session and listener are told.
		msg.setStatus(ChatMsgStatus.UploadError);
		binder.updateStatus(msg);
	}
}
