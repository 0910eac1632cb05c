/*
 * Receives message update notices keyed by a chat session, by a type id, or by a dynamic session.
 */
package com.garvator.bluesharktv.message.chat.d;

import com.garvator.bluesharktv.message.chat.entity.ChatSession;

public interface MessageUpdateListener  {

	void onMessageUpdate(ChatSession session);
	void onMessageUpdate(int typeId);

    void onDynamicMessageUpdate(ChatSession model);

}
