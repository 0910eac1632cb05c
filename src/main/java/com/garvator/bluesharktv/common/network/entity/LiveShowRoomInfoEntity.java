/*
 * Carries the details of a live-show room: identifiers, stream address, chat connection settings,
 * cover image links and a list of hot words. Every field is a plain string or list with a matching
 * getter and setter. No method checks or converts a value, so an unset field reads as null.
 */
package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class LiveShowRoomInfoEntity extends BaseEntity implements Serializable{
    private String roomId;
    private String roomIdInt;
    private String roomName;
    private String rtmp;
    private String imUrl;
    /**
     * The port is kept as text, so a caller that needs a number must parse it and handle empty or
     * null values itself.
     */
    private String imPort;
    private String imRoom;
    private String imConference;

    private String liveImg;
    private String liveImgOriginal;

    /**
     * Each element wraps one word string in a HotWordListBean. The getter returns this same list,
     * so changes a caller makes to it show in this object.
     */
    private List<HotWordListBean> hotWordList;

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

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }


    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getImUrl() {
        return imUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public String getImPort() {
        return imPort;
    }

    public void setImPort(String imPort) {
        this.imPort = imPort;
    }

    public String getImRoom() {
        return imRoom;
    }

    public void setImRoom(String imRoom) {
        this.imRoom = imRoom;
    }

    public String getImConference() {
        return imConference;
    }

    public void setImConference(String imConference) {
        this.imConference = imConference;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getLiveImgOriginal() {
        return liveImgOriginal;
    }

    public void setLiveImgOriginal(String liveImgOriginal) {
        this.liveImgOriginal = liveImgOriginal;
    }

    public List<HotWordListBean> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<HotWordListBean> hotWordList) {
        this.hotWordList = hotWordList;
    }

    /**
     * This nested type must stay Serializable because the outer class holds a list of it. A
     * non-serializable element would make Java serialization of the whole room fail with
     * NotSerializableException.
     */
    public static class HotWordListBean implements Serializable{
        private String wordValue;

        public String getWordValue() {
            return wordValue;
        }

        public void setWordValue(String wordValue) {
            this.wordValue = wordValue;
        }
    }
}
