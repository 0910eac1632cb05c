/*
 * Data holder for the signed-in user's own profile: five strings, each mapped by FieldName to a
 * key of the same name, with plain getters and setters and no checks.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * The user's own profile data as the profile and phone-binding screens read it.
 */
public class InfoEntity extends BaseEntity {
    /**
     * username and nickName come from separate keys; both are kept as given.
     */
    @FieldName(fieldName = "username")
    private String username;
    @FieldName(fieldName = "nickName")
    private String nickName;
    @FieldName(fieldName = "icon")
    private String icon;
    /** "0" unknown. */
    @FieldName(fieldName = "sex")
    private String sex;
    /** Bound phone number, empty when none is bound. */
    @FieldName(fieldName = "telphone")
    private String telphone;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    /**
     * Only "0" has a stated meaning; other sex values pass through unchanged.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * StringUtils.isEmpty returns true both for null and for the empty value that means no phone
     * is bound.
     */
    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
