package com.garvator.bluesharktv.chat.entity;

import com.lidroid.xutils.db.annotation.Transient;

/**
 * System message: a user won coins from a wishing lamp or a mermaid box
 * (ChatSysMsgType.SYSTEM_MESSAGE_WIN_RESULT / SYSTEM_MESSAGE_WIN_MRY_RESULT).
 */
public class ChatWinMsg extends ChatMsg {

    /** "light" from a wishing lamp, "mry" from a mermaid box. */
    @Transient
    private String opType;
    /** The winner. */
    @Transient
    private String userId;
    @Transient
    private String userName;
    /** Coins won. */
    @Transient
    private String hongbao;
    @Transient
    private String roomId;
    @Transient
    private String roomIdInt;

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHongbao() {
        return hongbao;
    }

    public void setHongbao(String hongbao) {
        this.hongbao = hongbao;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomIdInt() {
        return roomIdInt;
    }

    public void setRoomIdInt(String roomIdInt) {
        this.roomIdInt = roomIdInt;
    }
}
