/*
 * Data holder for one anchor in a row of hot anchors: eight string fields, each with a FieldName
 * key equal to its name and a plain getter and setter. Every value, flags included, stays a
 * string, so callers compare text rather than numbers.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Anchor shown in the home header's row of hot anchors. online is "1" while the anchor is live.
 */
public class AnchorRoomEntity extends BaseEntity {
    /** Room id. */
    @FieldName(fieldName = "id")
    private String id;
    /** Anchor's numeric user id, opened as the user space when offline. */
    @FieldName(fieldName = "uidInt")
    private String uidInt;
    @FieldName(fieldName = "name")
    private String name;
    @FieldName(fieldName = "img")
    private String img;
    /**
     * Kept as text; the live value "1" must be compared with equals, not parsed.
     */
    @FieldName(fieldName = "online")
    private String online;
    @FieldName(fieldName = "rtmpHd")
    private String rtmpHd;
    @FieldName(fieldName = "onP2p")
    private String onP2p;
    /**
     * Stored as a string like the other flags; nothing here parses or checks it.
     */
    @FieldName(fieldName = "roomType")
    private String roomType;

    /**
     * getId gives the room id while getUidInt gives the anchor's user id; the two are not
     * interchangeable.
     */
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

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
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

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
