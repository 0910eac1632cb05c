/*
 * Chat client configured with a RoomChatConfig that delivers messages of type T. It adds a
 * membership listener and sends text either directly or asynchronously with a status callback;
 * UserListCallback hands back a list of users.
 */
package com.garvator.bluesharktv.chat.gift;

import com.garvator.bluesharktv.chat.callback.ChatMembershipListener;
import com.garvator.bluesharktv.chat.callback.ChatStatusListener;
import com.garvator.bluesharktv.chat.connection.RoomChatConfig;
import com.garvator.bluesharktv.entity.MinUserEntity;

import java.util.List;

public interface MessageChatClient<T> extends ChatClient<RoomChatConfig,T> {
    void setRoomStatusListener(ChatMembershipListener memListener);
    void sendMessage(String message);
    void sendMessageAsync(ChatStatusListener listener);

    public static interface UserListCallback {
        void onUserList(List<MinUserEntity> users);
    }
}
