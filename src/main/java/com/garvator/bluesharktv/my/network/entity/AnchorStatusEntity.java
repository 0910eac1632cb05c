/*
 * Holds nine string fields, among them status, remark, authDate, roomIdInt and separate androidUrl
 * and iosUrl strings. Each has a plain getter and setter, and there is no other logic. Unlike the
 * annotated entities in this package, its private fields carry no FieldName annotations, so
 * nothing in this class names their response keys.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

public class AnchorStatusEntity extends BaseEntity {
    private String androidUrl;
    private String authDate;
    /**
     * Spelled identitycard in lower case, the same key MyApi.submitLiveAuth uses when sending the
     * id card number.
     */
    private String identitycard;
    private String info;
    private String iosUrl;
    private String realname;
    private String remark;
    private String roomIdInt;
    private String status;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getAuthDate() {
        return authDate;
    }

    public void setAuthDate(String authDate) {
        this.authDate = authDate;
    }

    public String getIdentitycard() {
        return identitycard;
    }

    public void setIdentitycard(String identitycard) {
        this.identitycard = identitycard;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * The roomIdInt accessors sit before remark's, out of field order.
     */
    public String getRoomIdInt() {
        return roomIdInt;
    }

    public void setRoomIdInt(String roomIdInt) {
        this.roomIdInt = roomIdInt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
