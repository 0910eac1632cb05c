/*
 * Describes one video of an anchor's space: string fields for its id, name, picture and address,
 * an int play count and a string upload time, each behind a plain getter and setter.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A video of an anchor's space (/m/anchor/userIndex.html "videoList").
 */
public class MyVideoEntity extends BaseEntity {

    private String videoId;
    private String videoName;
    private String videoPic;
    private String videoAddress;
    /** Number of plays. */
    private int watchTimes;
    /**
     * The upload time is kept as text in whatever form the reply supplies.
     */
    private String uploadTime;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    /**
     * The count is an int field, so a new instance reports 0 plays until setWatchTimes is called.
     */
    public int getWatchTimes() {
        return watchTimes;
    }

    public void setWatchTimes(int watchTimes) {
        this.watchTimes = watchTimes;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}
