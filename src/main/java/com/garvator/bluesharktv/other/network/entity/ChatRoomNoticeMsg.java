/*
 * Data holder for a room notice message. It adds to ChatMsg the user the notice is about, the
 * sender's id, name, picture, role and medals, the room, a status and the text, each with a plain
 * getter and setter. The fields hold whatever was last set, with no checks or defaults, so any of
 * them may be null.
 */
package com.garvator.bluesharktv.other.network.entity;

import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;

import java.util.List;

/**
 * System message broadcast in the room: the loudspeaker (type 15) or a user lit a flower,
 * followed or shared the room (types 16 to 18).
 */
public class ChatRoomNoticeMsg extends ChatMsg {

    /** User the notice is about. */
    private String nickname;
    /** Sender's identity, shown as its badge. */
    private String role;
    private String roomId;
    /**
     * Kept as plain text; no values of it are interpreted in this class.
     */
    private String status;
    /** Text of the notice. */
    private String msgContent;
    private String sendUid;
    private String sendName;
    private String sendUserImg;
    /** Sender's medals. */
    private List<MedalEntity> medals;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getSendUid() {
        return sendUid;
    }

    public void setSendUid(String sendUid) {
        this.sendUid = sendUid;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendUserImg() {
        return sendUserImg;
    }

    public void setSendUserImg(String sendUserImg) {
        this.sendUserImg = sendUserImg;
    }

    /**
     * Returns the stored list itself, not a copy, or null until one is set.
     */
    public List<MedalEntity> getMedals() {
        return medals;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show through
     * getMedals.
     */
    public void setMedals(List<MedalEntity> medals) {
        this.medals = medals;
    }
}
