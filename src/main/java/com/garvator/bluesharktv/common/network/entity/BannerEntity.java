/*
 * Holds one banner as plain strings, with a bare getter and setter for each field and no checks,
 * so every field reads null until set and any value is kept exactly as given.
 */
package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A banner of the home or game page. type "0" opens the room (roomId, rtmpHd, onP2p, roomType),
 * "1" opens link in the browser with name as title.
 */
public class BannerEntity extends BaseEntity {
    /**
     * Kept as text, not a number; the class comment defines only "0" and "1", and any other value
     * fits neither case.
     */
    private String type;
    private String img;
    /**
     * This field and the next three are the room fields a type "0" banner uses; link and name
     * serve type "1".
     */
    private String roomId;
    private String roomType;
    private String rtmpHd;
    private String onP2p;
    private String link;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
