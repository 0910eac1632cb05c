/*
 * Stores the anchor's verification details as received: real name, identity card text, the
 * verification date, an info message and an optional recorder download page. Every field is a
 * plain string passed in and out unchanged, so an empty or null value reaches whoever shows it.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * State of the anchor's real-name verification.
 */
public class VerifyEntity extends BaseEntity {
    @FieldName(fieldName = "realname")
    private String realname;
    @FieldName(fieldName = "identitycard")
    private String identitycard;
    /**
     * A string as sent; no date parsing or format check happens here.
     */
    @FieldName(fieldName = "authDate")
    private String authDate;
    @FieldName(fieldName = "info")
    private String info;
    /** Download page of the recorder app, may be empty. */
    @FieldName(fieldName = "androidUrl")
    private String androidUrl;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdentitycard() {
        return identitycard;
    }

    public void setIdentitycard(String identitycard) {
        this.identitycard = identitycard;
    }

    public String getAuthDate() {
        return authDate;
    }

    public void setAuthDate(String authDate) {
        this.authDate = authDate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }
}
