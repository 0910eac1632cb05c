package com.garvator.bluesharktv.chat.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A message of the live room chat: a user's text (sysType 0) or, in the subclasses, a system
 * message of the kind given by sysType (see ChatSysMsgType). Also carries how it is drawn as a
 * danmu (bullet comment).
 */
public class ChatMsg extends BaseEntity {

    private String content;
    private String fromId;
    private String fromName;
    private String groupName;
    /** "1" when the sender is VIP. */
    private String isVip;
    private String level;
    /** Sender's identity (ChatSysMsgType.UserIdentity) as sent, a decimal string. */
    private String user_type;
    private String userIcon;
    /** Pictures of the sender's first two medals. */
    private String medalPic1;
    private String medalPic2;
    private int sysType;
    private long time;

    // Danmu drawing state: start position, pixels per frame, text size and colour.
    private transient float x;
    private transient int speed;
    private transient float textSize;
    private transient int textColor;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    /** "0" when the message names no level (a kept line of the room info's chatList). */
    public String getLevel() {
        return level == null ? "0" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * The identity as a number for the badge; 0 (no badge) when absent or not a number.
     */
    public int getUser_type() {
        try {
            return Integer.parseInt(user_type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getMedalPic1() {
        return medalPic1;
    }

    public void setMedalPic1(String medalPic1) {
        this.medalPic1 = medalPic1;
    }

    public String getMedalPic2() {
        return medalPic2;
    }

    public void setMedalPic2(String medalPic2) {
        this.medalPic2 = medalPic2;
    }

    public int getSysType() {
        return sysType;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
