/*
 * Plain data holder for one user row of a ranking board. It keeps the user's identity and picture,
 * sex, level and vip flag, the counted amount, coins, live state with its room and stream address,
 * and a place set on the client side. It has only getters and setters, and nothing is checked.
 */
package com.garvator.bluesharktv.other.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One user of a ranking board.
 */
public class RankingUserEntity extends BaseEntity {

    private String userId;
    private String nickName;
    private String headpic;
    /** "1" male. */
    private String sex;
    private String level;
    private boolean vip;
    /** Amount the ranking counts (e.g. blue diamonds sent). */
    private String number;
    /** Coins. */
    private int bi;
    /** 1 while the user is live. */
    private int online;
    private String roomId;
    private String rtmp;
    /** Place in the list, set by the client (1 is first). */
    private int orderId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * This is 0 when it has never been set.
     */
    public int getBi() {
        return bi;
    }

    public void setBi(int bi) {
        this.bi = bi;
    }

    /**
     * Only 1 means live; any other value, including the default 0, is read as not live.
     */
    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    /**
     * This is 0 until the client sets it, since an int field starts at zero; a set list therefore
     * starts at 1.
     */
    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
