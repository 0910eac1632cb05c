/*
 * Holds one viewing record: its own id, user and video ids, unprefixed watch, flower and comment
 * counts, watch places, and first and last dates. Alongside these it holds video details: game
 * name, remark, real name, cover and video addresses, time, size, and video-prefixed click, flower
 * and comment counts. Each field has a @FieldName key spelled like the field and a plain getter
 * and setter with no checks. Ints default to 0 and Strings to null until set.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class WatchEntity extends BaseEntity {
    @FieldName(fieldName = "id")
    private int id;

    @FieldName(fieldName = "userIdInt")
    private int userIdInt;

    @FieldName(fieldName = "videoId")
    private int videoId;

    /**
     * The unprefixed watchNumber, flowerNumber and commentNumber are kept apart from
     * videoClickNumber, videoFlowerNumber and videoCommentNumber below; the class never derives
     * one set from the other.
     */
    @FieldName(fieldName = "watchNumber")
    private int watchNumber;

    @FieldName(fieldName = "flowerNumber")
    private int flowerNumber;

    @FieldName(fieldName = "commentNumber")
    private int commentNumber;

    /**
     * watchPlaces is a plain int with no range check; negative or large values are stored as
     * given.
     */
    @FieldName(fieldName = "watchPlaces")
    private int watchPlaces;

    /**
     * The dates are unparsed strings that are never compared, so nothing here ensures firstDate is
     * not after lastDate.
     */
    @FieldName(fieldName = "lastDate")
    private String lastDate;

    @FieldName(fieldName = "firstDate")
    private String firstDate;

    @FieldName(fieldName = "gameName")
    private String gameName;

    @FieldName(fieldName = "videoRemark")
    private String videoRemark;

    /**
     * The key videoRealName differs from VideoEntity's videoName, so the two classes do not share
     * a name value by key.
     */
    @FieldName(fieldName = "videoRealName")
    private String videoRealName;

    @FieldName(fieldName = "coverAddress")
    private String coverAddress;

    @FieldName(fieldName = "videoAddress")
    private String videoAddress;

    /**
     * videoTime and videoSize are int like their VideoEntity counterparts, so a value above
     * 2147483647 cannot be held.
     */
    @FieldName(fieldName = "videoTime")
    private int videoTime;

    @FieldName(fieldName = "videoSize")
    private int videoSize;

    /**
     * These video-prefixed counts use different keys from VideoEntity's clickNumber, flowerNumber
     * and commentNumber.
     */
    @FieldName(fieldName = "videoClickNumber")
    private int videoClickNumber;

    @FieldName(fieldName = "videoFlowerNumber")
    private int videoFlowerNumber;

    @FieldName(fieldName = "videoCommentNumber")
    private int videoCommentNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserIdInt() {
        return userIdInt;
    }

    public void setUserIdInt(int userIdInt) {
        this.userIdInt = userIdInt;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }

    public int getFlowerNumber() {
        return flowerNumber;
    }

    public void setFlowerNumber(int flowerNumber) {
        this.flowerNumber = flowerNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getWatchPlaces() {
        return watchPlaces;
    }

    public void setWatchPlaces(int watchPlaces) {
        this.watchPlaces = watchPlaces;
    }

    public String getLastDate() {
        return lastDate;
    }

    /**
     * Overwrites the stored string without comparing it to firstDate.
     */
    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getVideoRemark() {
        return videoRemark;
    }

    public void setVideoRemark(String videoRemark) {
        this.videoRemark = videoRemark;
    }

    public String getVideoRealName() {
        return videoRealName;
    }

    public void setVideoRealName(String videoRealName) {
        this.videoRealName = videoRealName;
    }

    public String getCoverAddress() {
        return coverAddress;
    }

    public void setCoverAddress(String coverAddress) {
        this.coverAddress = coverAddress;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public int getVideoClickNumber() {
        return videoClickNumber;
    }

    public void setVideoClickNumber(int videoClickNumber) {
        this.videoClickNumber = videoClickNumber;
    }

    public int getVideoFlowerNumber() {
        return videoFlowerNumber;
    }

    public void setVideoFlowerNumber(int videoFlowerNumber) {
        this.videoFlowerNumber = videoFlowerNumber;
    }

    public int getVideoCommentNumber() {
        return videoCommentNumber;
    }

    public void setVideoCommentNumber(int videoCommentNumber) {
        this.videoCommentNumber = videoCommentNumber;
    }
}
