/*
 * Plain data holder for the start-screen advert response, read through getters and setters. All
 * fields are strings, even ids and flags, so callers compare text such as "0". A field the
 * response lacks stays null.
 */
package com.garvator.bluesharktv.main.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Start-screen advert (/mobile/activity/app.html). type "0" opens the room (roomId, rtmpHd,
 * onP2p, roomType), "1" opens link with name as title, "3" plays the video videoId at videoAddress.
 */
public class AppStartEntity extends BaseEntity {
    /**
     * Image of the advert, shown whatever the type.
     */
    private String img;
    private String type;
    private String roomId;
    private String rtmpHd;
    /**
     * Kept as text like the others; only the room type ("0") uses it.
     */
    private String onP2p;
    private String roomType;
    private String link;
    private String name;
    /**
     * Used together with videoAddress only for type "3".
     */
    private String videoId;
    private String videoAddress;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }
}
