package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;

import java.util.List;
import java.util.Map;

/**
 * The logged-in user, as the login and register replies give it. UserSession keeps it and stores
 * it as JSON (EntityJsonMapper.toJson), so every field here survives a restart and reaches the
 * chat process.
 */
public class UserEntity extends BaseEntity {
    /** Session token sent with the requests that need a login. */
    @FieldName(fieldName = "token")
    private String token;
    /** User id as used by the chat and live rooms. */
    @FieldName(fieldName = "uid")
    private String uid;
    /** Numeric user id, as text. */
    @FieldName(fieldName = "uidInt")
    private String uidInt;
    @FieldName(fieldName = "nickName")
    private String nickName;
    @FieldName(fieldName = "icon")
    private String icon;
    @FieldName(fieldName = "mobile")
    private String mobile;
    @FieldName(fieldName = "sex")
    private String sex;
    @FieldName(fieldName = "sign")
    private String sign;
    @FieldName(fieldName = "level")
    private String level;
    /** "1" for a VIP. */
    @FieldName(fieldName = "isVip")
    private String isVip;
    /** Coin balance. */
    @FieldName(fieldName = "bi")
    private String bi;
    /** 1 once the user has passed the phone code check (AuthDialog) that guards sending gifts. */
    @FieldName(fieldName = "isChecked")
    private int isChecked;
    /** "1": only friends may send private messages. */
    @FieldName(fieldName = "friendShow")
    private String friendShow;
    /** "1": nobody may send private messages. */
    @FieldName(fieldName = "disableAll")
    private String disableAll;
    /** Ids of the user's friends (keys); values are unused. */
    @FieldName(fieldName = "friendsMap")
    private Map<String, Object> friendsMap;
    @FieldName(fieldName = "medals")
    private List<MedalEntity> medals;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUidInt() {
        return uidInt;
    }

    public void setUidInt(String uidInt) {
        this.uidInt = uidInt;
    }

    /**
     * The numeric user id as an int; 0 when it is missing or not a number.
     */
    public int getIntUid() {
        try {
            return Integer.parseInt(uidInt.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getBi() {
        return bi;
    }

    public void setBi(String bi) {
        this.bi = bi;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public String getFriendShow() {
        return friendShow;
    }

    public void setFriendShow(String friendShow) {
        this.friendShow = friendShow;
    }

    public String getDisableAll() {
        return disableAll;
    }

    public void setDisableAll(String disableAll) {
        this.disableAll = disableAll;
    }

    public Map<String, Object> getFriendsMap() {
        return friendsMap;
    }

    public void setFriendsMap(Map<String, Object> friendsMap) {
        this.friendsMap = friendsMap;
    }

    public List<MedalEntity> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalEntity> medals) {
        this.medals = medals;
    }
}
