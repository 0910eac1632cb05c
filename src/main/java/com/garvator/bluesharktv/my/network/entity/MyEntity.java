/*
 * Carries the reply of the "my" tab as twelve private string fields, each with a plain getter and
 * setter that store and return the value as given. No getter fills in a default, so an absent
 * value reads back as null, unlike AuthDetailEntity, whose form getters turn null into an empty
 * string. Flags and counts stay text, so checks such as VIP or verification status compare strings
 * like "1", not numbers.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply of /m/my/my.html: the data of the "my" tab.
 */
public class MyEntity extends BaseEntity {

    private String headPic;
    private String nickname;
    private String username;
    /** Numeric user id shown as "ID". */
    private String idInt;
    /** "1" VIP, "0" not. */
    private String isVip;
    private String level;
    /** Number of followed users; may be absent. */
    private String relationNum;
    /** Number of fans; may be absent. */
    private String fansNum;
    /** Coin balance. */
    private String lanshabi;
    /** Income. */
    private String shouyi;
    /**
     * Anchor verification: "1" verified, "0" pending, "-1"/"2" not verified.
     */
    private String liveAuthStatus;
    /** Bank card binding status, passed on to the profit screen. */
    private String bankAuthStatus;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdInt() {
        return idInt;
    }

    public void setIdInt(String idInt) {
        this.idInt = idInt;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns null when the reply left the count out, so code that shows or parses it must handle
     * null first.
     */
    public String getRelationNum() {
        return relationNum;
    }

    public void setRelationNum(String relationNum) {
        this.relationNum = relationNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    /**
     * The balance is text; it must be parsed before any arithmetic.
     */
    public String getLanshabi() {
        return lanshabi;
    }

    public void setLanshabi(String lanshabi) {
        this.lanshabi = lanshabi;
    }

    public String getShouyi() {
        return shouyi;
    }

    public void setShouyi(String shouyi) {
        this.shouyi = shouyi;
    }

    /**
     * Returns the raw code. The not-verified state has two codes, "-1" and "2", so a test for it
     * must accept both; null, when the field is absent, matches none of the listed codes.
     */
    public String getLiveAuthStatus() {
        return liveAuthStatus;
    }

    public void setLiveAuthStatus(String liveAuthStatus) {
        this.liveAuthStatus = liveAuthStatus;
    }

    public String getBankAuthStatus() {
        return bankAuthStatus;
    }

    public void setBankAuthStatus(String bankAuthStatus) {
        this.bankAuthStatus = bankAuthStatus;
    }
}
