/*
 * Holds one news message as parsed from a reply. Each field maps to the JSON key named in its
 * FieldName annotation, and the getters and setters only read and write the fields, with no checks
 * or conversion. The numbers the server uses as codes (link type, show flag, audience, read state)
 * stay raw ints, so callers compare them against the codes noted on each field.
 */
package com.garvator.bluesharktv.message.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One news message.
 */
public class UserMessageInfo extends BaseEntity {

    /**
     * Numeric id of the message, kept apart from the string sid; neither is derived from the other
     * here.
     */
    @FieldName(fieldName = "id")
    private int id;
    /** Message id used when marking it read. */
    @FieldName(fieldName = "sid")
    private String sid;
    @FieldName(fieldName = "title")
    private String title;
    @FieldName(fieldName = "description")
    private String description;
    @FieldName(fieldName = "picAddress")
    private String picAddress;
    /**
     * Creation time stays the string the reply carries; nothing here parses or formats it.
     */
    @FieldName(fieldName = "createTime")
    private String createTime;
    @FieldName(fieldName = "linkTitle")
    private String linkTitle;
    /**
     * 0 web page, 1 live room, 2 video, 3 web page opened with the token.
     */
    @FieldName(fieldName = "linkType")
    private int linkType;
    /** Address of the link (web page or video id). */
    @FieldName(fieldName = "linkContent")
    private String linkContent;
    /**
     * The room fields are plain strings from the reply; this class does not check that they are
     * set for any particular link type.
     */
    @FieldName(fieldName = "roomId")
    private String roomId;
    @FieldName(fieldName = "rtmp")
    private String rtmp;
    @FieldName(fieldName = "roomType")
    private String roomType;
    @FieldName(fieldName = "videoAddress")
    private String videoAddress;
    /** 1 shown. */
    @FieldName(fieldName = "isShow")
    private int isShow;
    /** 0/3 everyone, 1 anchors, 2 other users. */
    @FieldName(fieldName = "receiveType")
    private int receiveType;
    /** 1 read. */
    @FieldName(fieldName = "messageStatus")
    private int messageStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    /**
     * Returns 0 if the field was never set, since that is the int default, and 0 reads as a web
     * page.
     */
    public int getLinkType() {
        return linkType;
    }

    /**
     * Stores any int; codes outside those listed on the field are not rejected here.
     */
    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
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

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    /**
     * Any value other than 1 means unread, including the default 0 of a message whose status was
     * never set.
     */
    public int getMessageStatus() {
        return messageStatus;
    }

    /**
     * Changes only this object; nothing here sends the read state anywhere, so reporting it is
     * left to the caller.
     */
    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }
}
