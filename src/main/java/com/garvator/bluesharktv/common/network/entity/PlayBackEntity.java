/*
 * Holds one replay as strings: the room, its anchor, the video address, the start and end of the
 * recording, and a watch count. Nothing is parsed here, so the times stay text and any time
 * arithmetic on them is left to readers.
 */
package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A live replay (/m/live/liveVideo.html): anchor, video address and its recording window.
 */
public class PlayBackEntity extends BaseEntity {
    /** Room id. */
    private String id;
    /** Room name. */
    private String name;
    /**
     * The anchor has two ids here, userId and userIdInt, both strings; they are separate fields
     * and neither is derived from the other.
     */
    private String userId;
    private String userIdInt;
    private String nickName;
    private String headImg;
    private String videoAddress;
    /**
     * startTime and endTime bound the recording window; both are text, and no format is fixed
     * here.
     */
    private String startTime;
    private String endTime;
    /**
     * The watch count comes as text, like the other counters.
     */
    private String watchCount;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIdInt() {
        return userIdInt;
    }

    public void setUserIdInt(String userIdInt) {
        this.userIdInt = userIdInt;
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

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }
}
