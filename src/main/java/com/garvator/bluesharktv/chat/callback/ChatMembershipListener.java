/*
 * Reports room members leaving, with no payload, and joining, with the join message.
 */
package com.garvator.bluesharktv.chat.callback;

import com.garvator.bluesharktv.chat.entity.ChatMsg;

/**
 * 房间成员加入与离开回调
 */
public interface ChatMembershipListener {
    void left();
    void joined(ChatMsg msg);
}
