/*
 * Room chat client for ChatMsg messages, adding a room event listener, joining with a user id and
 * session id, a joined flag and leaving the room.
 */
package com.garvator.bluesharktv.chat.gift;

import com.garvator.bluesharktv.chat.callback.ChatEventListener;
import com.garvator.bluesharktv.chat.entity.ChatMsg;

/**
 * 房间聊天
 */
public interface ChatRoomClient extends MessageChatClient<ChatMsg> {
    void setRoomListener(ChatEventListener roomListener);
    void joinRoom(String userId,String sessionId);
    boolean isJoined();
    void leaveRoom();
}
