/*
 * Data holder for the user's delivery address: four string fields, each mapped by FieldName to a
 * key of the same name, with plain getters and setters that do no checks.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Prize delivery address of the user (recipient, phone, address, QQ).
 */
public class AddressEntity extends BaseEntity {
    @FieldName(fieldName = "realname")
    private String realname;
    /**
     * The mapped key is spelled telphone, and the field, getter and setter keep that spelling.
     */
    @FieldName(fieldName = "telphone")
    private String telphone;
    @FieldName(fieldName = "address")
    private String address;
    @FieldName(fieldName = "qq")
    private String qq;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
