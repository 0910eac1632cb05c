/*
 * Describes one show room card: the anchor and location, a cover, whether the room is live, two
 * counters, the stream fields and a replay id. Every value, flags and counts included, is a string
 * as received, so online is compared as text and number and watchCount need parsing before any
 * arithmetic. The class stores and returns fields unchanged and checks none of them.
 */
package com.garvator.bluesharktv.home.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One show room of the recreation tab, live or as a replay.
 */
public class HomeShowRoomEntity extends BaseEntity {

    /** Room id. */
    private String id;
    /** Anchor's numeric user id, opens the anchor's space. */
    private String uidInt;
    private String headImg;
    private String nickName;
    /**
     * Province and city are separate strings; each stays null until its setter runs.
     */
    private String province;
    private String city;
    /** Cover image. */
    private String img;
    /** "1" live now, "0" replay. */
    private String online;
    /** Viewers while live. */
    private String number;
    /** Plays of the replay. */
    private String watchCount;
    /**
     * rtmp, onP2p and roomType are only stored and returned unchanged; nothing in this class reads
     * them.
     */
    private String rtmp;
    private String onP2p;
    private String roomType;
    /** Replay id, used when online is "0". */
    private String videoId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUidInt() {
        return uidInt;
    }

    public void setUidInt(String uidInt) {
        this.uidInt = uidInt;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns the raw string, so telling live from replay is a text comparison with "1" or "0",
     * and a null value matches neither.
     */
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getOnP2p() {
        return onP2p;
    }

    public void setOnP2p(String onP2p) {
        this.onP2p = onP2p;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
