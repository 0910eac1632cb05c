/*
 * Reports how sending a message ended: the media uid on success, or the error on failure.
 */
package com.garvator.bluesharktv.message.chat.d;

import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;

public interface SendCallback<T extends ChatMsgExtend>{
	void onSuccess(T sendingMessage,String mediaUid);
	void onFailure(T sendingMessage,Throwable e);
}
