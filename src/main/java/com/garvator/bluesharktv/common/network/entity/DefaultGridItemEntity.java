/*
 * Holds one room tile for the room grids: string fields for the room, its anchor and its stream, a
 * list of medals, and a layout flag that does not come from the reply. The strings and the list
 * read null until set, while isLast, a primitive boolean, reads false until setIsLast is called.
 */
package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;

import java.util.List;

/**
 * A room tile of the room grids. online is "1" while the anchor is live.
 */
public class DefaultGridItemEntity extends BaseEntity {
    /** Room id. */
    private String id;
    /** Room name. */
    private String name;
    /** Cover. */
    private String img;
    /** Anchor name. */
    private String nickName;
    /** Anchor head picture. */
    private String headImg;
    /** Audience count. */
    private String number;
    /**
     * Text, not a boolean: test it against "1" rather than parsing it, since no other values are
     * defined here.
     */
    private String online;
    private String onP2p;
    /**
     * roomType, rtmpHd and onP2p match the fields a type "0" BannerEntity uses to open a room, so
     * a tile carries the same room inputs as a room banner.
     */
    private String roomType;
    private String rtmpHd;
    /**
     * Medal rows typed as MedalEntity from the my.network package; null until set.
     */
    private List<MedalEntity> medals;
    /** Client side: set on the single tile of a group's last row. */
    private boolean isLast;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * The audience count is returned as the server's text, with no number parsing or formatting
     * here.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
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

    public String getRtmpHd() {
        return rtmpHd;
    }

    public void setRtmpHd(String rtmpHd) {
        this.rtmpHd = rtmpHd;
    }

    public List<MedalEntity> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalEntity> medals) {
        this.medals = medals;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }
}
