/*
 * Carries the data for the privilege-opening list: the user's head picture, nickname, platform
 * UID, a lanshabi value and a list of ProdEntity items, all held as plain fields with getters and
 * setters. Each field is tagged with @FieldName giving the same name as the field itself.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * 开通特权列表
 */
public class OpenPrivilegeEntity extends BaseEntity{
    @FieldName(fieldName = "headPic")
    String headPic;
    @FieldName(fieldName = "lanshabi")
    String lanshabi;
    @FieldName(fieldName = "nickname")
    String nickname;
    @FieldName(fieldName = "prodList")
    List<ProdEntity> prodList;
    //平台UID
    @FieldName(fieldName = "userIdInt")
    String userIdInt;

    public OpenPrivilegeEntity() {
    }

    public String getUserIdInt() {
        return userIdInt;
    }

    public void setUserIdInt(String userIdInt) {
        this.userIdInt = userIdInt;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getLanshabi() {
        return lanshabi;
    }

    public void setLanshabi(String lanshabi) {
        this.lanshabi = lanshabi;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * entity; it is null until setProdList is called.
     */
    public List<ProdEntity> getProdList() {
        return prodList;
    }

    public void setProdList(List<ProdEntity> prodList) {
        this.prodList = prodList;
    }
}
