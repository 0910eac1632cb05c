/*
 * Holds the profile of one anchor as returned for MyApi.loadAnchorSpace: identity, location,
 * counts, relation and room values, plus one page each of videos and dongtai items. Every field
 * carries a FieldName annotation whose key is spelled the same as the Java field, liveNotic
 * included. All values except the two lists are kept as strings, including counts such as fansNum
 * and the is-prefixed fields. No conversion happens here, so callers parse them as needed. The
 * rest of the class is one plain getter and setter per field.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.social.entity.MyDynamicEntity;

import java.util.List;

public class AnchorSpaceEntity extends BaseEntity{
    @FieldName(fieldName ="age")
    String age;
    @FieldName(fieldName = "city")
    String city;
    @FieldName(fieldName = "fansNum")
    String fansNum;
    @FieldName(fieldName = "headPic")
    String headPic;
    /**
     * Paired with the videoPageNo and videoPageSize values that loadAnchorSpace sends. The string
     * is stored exactly as received.
     */
    @FieldName(fieldName = "isVideoLast")
    String isVideoLast;
    /**
     * The dongtai counterpart of isVideoLast, paired with dongtaiPageNo and dongtaiPageSize in the
     * request.
     */
    @FieldName(fieldName = "isDongtaiLast")
    String isDongtaiLast;
    @FieldName(fieldName = "lastLiveTime")
    String lastLiveTime;
    @FieldName(fieldName = "liveNotic")
    String liveNotic;
    @FieldName(fieldName ="nickname")
    String nickname;
    @FieldName(fieldName = "province")
    String province;
    @FieldName(fieldName = "relationNum")
    String relationNum;
    @FieldName(fieldName = "sex")
    String sex;
    /**
     * Two ids are kept side by side. MyApi sends the Int form in its requests, as anchorIdInt here
     * and as userIdInt for the relation lists.
     */
    @FieldName(fieldName ="userId")
    String userId;
    @FieldName(fieldName ="userIdInt")
    String userIdInt;
    @FieldName(fieldName = "userSign")
    String userSign;
    @FieldName(fieldName ="userType")
    String userType;
    /**
     * One page of MyVideoEntity items, sized by the videoPageSize the request carried.
     */
    @FieldName(fieldName = "videoList")
    List<MyVideoEntity> videoList;
    /**
     * Its elements are the social package's MyDynamicEntity, not the memberless DynamicEntity in
     * this package. The page size follows dongtaiPageSize.
     */
    @FieldName(fieldName = "dongtaiList")
    List<MyDynamicEntity> dongtaiList;
    @FieldName(fieldName = "isRelation")
    String isRelation;
    @FieldName(fieldName = "isFriend")
    String isFriend;
    @FieldName(fieldName = "isVip")
    String isVip;
    @FieldName(fieldName = "isOnline")
    String isOnline;
    @FieldName(fieldName = "roomType")
    String roomType;
    /**
     * roomId and roomIdInt form a pair like userId and userIdInt, stored next to roomType and the
     * rtmp string.
     */
    @FieldName(fieldName = "roomId")
    String roomId;
    @FieldName(fieldName = "roomIdInt")
    String roomIdInt;
    @FieldName(fieldName = "rtmp")
    String rtmp;

    /**
     * Accessors neither check nor convert: a null field comes back as null, and a string such as
     * "25" stays a string.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getIsVideoLast() {
        return isVideoLast;
    }

    public void setIsVideoLast(String isVideoLast) {
        this.isVideoLast = isVideoLast;
    }

    public String getIsDongtaiLast() {
        return isDongtaiLast;
    }

    public void setIsDongtaiLast(String isDongtaiLast) {
        this.isDongtaiLast = isDongtaiLast;
    }

    public String getLastLiveTime() {
        return lastLiveTime;
    }

    public void setLastLiveTime(String lastLiveTime) {
        this.lastLiveTime = lastLiveTime;
    }

    public String getLiveNotic() {
        return liveNotic;
    }

    public void setLiveNotic(String liveNotic) {
        this.liveNotic = liveNotic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRelationNum() {
        return relationNum;
    }

    public void setRelationNum(String relationNum) {
        this.relationNum = relationNum;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this entity.
     */
    public List<MyVideoEntity> getVideoList() {
        return videoList;
    }

    /**
     * Stores the given list without copying it.
     */
    public void setVideoList(List<MyVideoEntity> videoList) {
        this.videoList = videoList;
    }

    public List<MyDynamicEntity> getDongtaiList() {
        return dongtaiList;
    }

    public void setDongtaiList(List<MyDynamicEntity> dongtaiList) {
        this.dongtaiList = dongtaiList;
    }

    public String getIsRelation() {
        return isRelation;
    }

    public void setIsRelation(String isRelation) {
        this.isRelation = isRelation;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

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

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

}
