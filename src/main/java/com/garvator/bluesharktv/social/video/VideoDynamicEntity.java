/*
 * Read-only model of one video post, with each field filled from the data key named in its
 * @FieldName. It covers the poster, remark, view count, comments, media addresses and live-room
 * fields. Its defaults give the getters for comments, cover, date strings, vip and level a value
 * when nothing is set: an empty list, "" for cover and dates, "0" for vip and 0 for level.
 */
package com.garvator.bluesharktv.social.video;

import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.annotation.FieldName;

import java.util.ArrayList;
import java.util.List;

public class VideoDynamicEntity extends BaseEntity {

    @FieldName(fieldName = "id")
    private long videoId;
    @FieldName(fieldName = "userIdInt")
    private int userIdInt;    //发表者ID
    @FieldName(fieldName = "nickname")
    private String nickname; //发表者昵称
    @FieldName(fieldName = "headpic")
    private String headpic; //发表者头像
    @FieldName(fieldName = "level")
    private int level = 0;
    /**
     * VideoListAdapter shows this as the post's text.
     */
    @FieldName(fieldName = "videoRemark")
    private String videoRemark;
    /**
     * Formatted as the view count in the row.
     */
    @FieldName(fieldName = "clickNumber")
    private long clickNumber;
    /**
     * Defaults to an empty list, so the adapter can call size() when no comments are set.
     */
    @FieldName(fieldName = "comments")
    private List<VideoComment> comments = new ArrayList<>();
    @FieldName(fieldName = "videoAddress")
    private String videoAddress;
    @FieldName(fieldName = "coverAddress")
    private String coverAddress = "";
    @FieldName(fieldName = "createDate")
    private String createDate = "";
    /**
     * The adapter shows this only when it is non-empty.
     */
    @FieldName(fieldName = "createDateStr")
    private String createDateStr = "";
    /**
     * Kept as a string; the adapter shows the badge only for "1".
     */
    @FieldName(fieldName = "isVip")
    private String vip = "0";
    /**
     * The adapter shows the playing label only when this is 1.
     */
    @FieldName(fieldName = "online")
    private int online;
    @FieldName(fieldName = "roomType")
    private String roomType;
    @FieldName(fieldName = "roomId")
    private String roomId;
    @FieldName(fieldName = "rtmp")
    private String rtmp;

    public String getVip() {
        return vip;
    }

    public long getClickNumber() {
        return clickNumber;
    }

    public String getCoverAddress() {
        return coverAddress;
    }

    public String getHeadpic() {
        return headpic;
    }

    public long getVideoId() {
        return videoId;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    public int getUserIdInt() {
        return userIdInt;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public String getVideoRemark() {
        return videoRemark;
    }

    public List<VideoComment> getComments() {
        return comments;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRtmp() {
        return rtmp;
    }


}
