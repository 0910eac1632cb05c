/*
 * Holds a gift system message: the inherited ChatMsg fields plus the gift, its sender, the
 * receiving anchor, the room and the sender's medals. Every field added here carries xUtils'
 * @Transient, so the xUtils database layer maps only the inherited ChatMsg fields. Java
 * serialization through BaseEntity's Serializable still writes them, because that annotation is
 * not the transient keyword. The accessors only store and return, with no defaults or conversion.
 */
package com.garvator.bluesharktv.chat.entity;

import com.garvator.bluesharktv.my.network.entity.MedalEntity;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.List;

/**
 * System message: a gift was sent (ChatSysMsgType.SYSTEM_MESSAGE_GIFT). The room fields let other
 * rooms open the receiving room.
 */
public class ChatGiftMsg extends ChatMsg {

    @Transient
    private String giftId;
    @Transient
    private String giftName;
    @Transient
    private String giftImg;
    /**
     * An int, unlike the other counts here, so an unset value reads as 0 rather than null.
     */
    @Transient
    private int giftNum;
    /** Combo count as digits; "0" or empty when not a combo. */
    @Transient
    private String clickCount;
    /**
     * The sender's id and name, kept apart from the inherited fromId and fromName, which this
     * class does not set.
     */
    @Transient
    private String sendUid;
    @Transient
    private String sendName;
    @Transient
    private String sendUserImg;
    @Transient
    private String sendUserLevel;
    /** "1" when the sender is VIP. */
    @Transient
    private String sendUserIsVip;
    /** The anchor who received the gift. */
    @Transient
    private String anchorNickname;
    /** The room's contribution total after the gift. */
    @Transient
    private String contributionValue;
    /**
     * roomId and roomIdInt are both kept as strings; neither is parsed here.
     */
    @Transient
    private String roomId;
    @Transient
    private String roomIdInt;
    @Transient
    private String roomType;
    @Transient
    private String rtmpHd;
    @Transient
    private String onP2p;
    /** Sender's medals; the first two are shown. */
    @Transient
    private List<MedalEntity> medals;

    /**
     * Plain accessors: an unset field returns null, with no fallback like the "0" of
     * ChatMsg.getLevel.
     */
    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    /**
     * Returned as stored; no check for "0" or empty is made here.
     */
    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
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

    public String getSendUserLevel() {
        return sendUserLevel;
    }

    public void setSendUserLevel(String sendUserLevel) {
        this.sendUserLevel = sendUserLevel;
    }

    public String getSendUserIsVip() {
        return sendUserIsVip;
    }

    public void setSendUserIsVip(String sendUserIsVip) {
        this.sendUserIsVip = sendUserIsVip;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public String getContributionValue() {
        return contributionValue;
    }

    /**
     * The total is a string as received, so any arithmetic on it needs the caller to parse it
     * first.
     */
    public void setContributionValue(String contributionValue) {
        this.contributionValue = contributionValue;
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

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRtmpHd() {
        return rtmpHd;
    }

    public void setRtmpHd(String rtmpHd) {
        this.rtmpHd = rtmpHd;
    }

    public String getOnP2p() {
        return onP2p;
    }

    public void setOnP2p(String onP2p) {
        this.onP2p = onP2p;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show here; null when
     * never set.
     */
    public List<MedalEntity> getMedals() {
        return medals;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setMedals(List<MedalEntity> medals) {
        this.medals = medals;
    }
}
