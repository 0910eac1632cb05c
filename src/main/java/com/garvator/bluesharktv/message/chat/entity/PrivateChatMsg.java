/*
 * Chat message entity stored in the chatmsg table, adding a receiver id to the extended message
 * fields.
 */
package com.garvator.bluesharktv.message.chat.entity;

import org.xutils.db.annotation.Table;

/**聊天消息实体*/
@Table(name="chatmsg")
public class PrivateChatMsg extends ChatMsgExtend {
	/**接收者id*/
	protected String toId;
	public String getToId() {
		return toId;
	}
	public void setToId(String toId) {
		this.toId = toId;
	}
}
