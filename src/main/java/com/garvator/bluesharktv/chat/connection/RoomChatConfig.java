/*
 * Extends the chat connection settings with a room id and a numeric room type; ChatRoomClientImpl
 * passes the room type when it joins a room.
 */
package com.garvator.bluesharktv.chat.connection;

public class RoomChatConfig extends ChatConfig {

    private String roomId;//房间id
    private int roomType;//房间类型

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

}
