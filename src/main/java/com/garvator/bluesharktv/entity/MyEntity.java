/*
 * Holds a user's profile reply: numeric ID text, balances, nickname, icon, username, an apply
 * status and a relation list. Each field has a @FieldName key equal to its Java name. Apart from
 * applyStatus's initial "", the accessors store and return values with no conversion.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;

import java.util.List;

public class MyEntity extends BaseEntity {

    @FieldName(fieldName = "idInt")
    private String idInt;

    @FieldName(fieldName = "balance")
    private String balance;

    @FieldName(fieldName = "xmBalance")
    private String xmBalance;

    @FieldName(fieldName = "nickName")
    private String nickName;
    @FieldName(fieldName = "bi")
    private String bi;
    @FieldName(fieldName = "icon")
    private String icon;
    /**
     * Under the same "relation" key, LiveRoomInfoEntity keeps a String while this class expects a
     * list of DefaultGridItemEntity, so the two cannot share values.
     */
    @FieldName(fieldName = "relation")
    private List<DefaultGridItemEntity> relation;

    @FieldName(fieldName = "username")
    private String username;

    /**
     * Starts as "" rather than null, so getApplyStatus returns "" until something assigns it.
     */
    @FieldName(fieldName = "applyStatus")
    private String applyStatus = "";


    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBi() {
        return bi;
    }

    public void setBi(String bi) {
        this.bi = bi;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<DefaultGridItemEntity> getRelation() {
        return relation;
    }

    public void setRelation(List<DefaultGridItemEntity> relation) {
        this.relation = relation;
    }

    public String getIdInt() {
        return idInt;
    }

    public void setIdInt(String idInt) {
        this.idInt = idInt;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getXmBalance() {
        return xmBalance;
    }

    public void setXmBalance(String xmBalance) {
        this.xmBalance = xmBalance;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
