/*
 * Carries a user profile: room and anchor identifiers, display fields, relationship flags,
 * location, level, counters and medals. Every value except medals is a string, and nothing here
 * parses or validates them, so callers interpret counts and flags. The class implements
 * Serializable, but serialization only succeeds when the MedalEntity items in medals are
 * serializable too.
 */
package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.my.network.entity.MedalEntity;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable {
    private String roomIdInt;
    private String roomId;
    private String anchorId;
    /**
     * The suffix is spelled "Idint" here, unlike roomIdInt. Code that refers to this field or its
     * accessors by name must match that exact spelling.
     */
    private String userIdint;
    private String notice;
    private String userSign;
    private String relationNum;
    private String headImg;
    private String userType;
    private String nickname;
    /**
     * These four relationship flags are plain strings. Unlike RoomInfoEntity, which defines
     * FOLLOWED and UN_FOLLOW codes for its own isRelation, this class defines no codes for them.
     */
    private String isRelation;
    private String isAdmin;
    private String isFriend;
    private String isBlack;
    private String sex;
    /**
     * Age is stored as text as well, so sorting or comparing it numerically needs a parse first.
     */
    private String age;
    private String province;
    private String city;
    /**
     * The level is text here, whereas RoomInfoEntity keeps anchorLevel as an int. Code that moves
     * a level between the two types must convert it.
     */
    private String userLevel;
    /**
     * xwnum, fans, flowers and lanzuannum are stored as text. Arithmetic on them needs a parse
     * that handles empty or null values.
     */
    private String xwnum;
    private String fans;
    private String flowers;
    private String lanzuannum;
    /**
     * Stays null until setMedals is called. The getter hands back the same list, so changes a
     * caller makes to it show in this object.
     */
    private List<MedalEntity> medals;


    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getUserIdint() {
        return userIdint;
    }

    /**
     * The parameter is spelled useridint, but it writes the userIdint field.
     */
    public void setUserIdint(String useridint) {
        this.userIdint = useridint;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFlowers() {
        return flowers;
    }

    public void setFlowers(String flowers) {
        this.flowers = flowers;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getRelationNum() {
        return relationNum;
    }

    public void setRelationNum(String relationNum) {
        this.relationNum = relationNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLanzuannum() {
        return lanzuannum;
    }

    public void setLanzuannum(String lanzuannum) {
        this.lanzuannum = lanzuannum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getXwnum() {
        return xwnum;
    }

    public void setXwnum(String xwnum) {
        this.xwnum = xwnum;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIsRelation() {
        return isRelation;
    }

    public void setIsRelation(String isRelation) {
        this.isRelation = isRelation;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(String isBlack) {
        this.isBlack = isBlack;
    }

    public List<MedalEntity> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalEntity> medals) {
        this.medals = medals;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
