/*
 * Holds one lottery winner for display: nickname, head picture and money, each labelled through
 * FieldName with the same key as its field.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A winner of a room lottery.
 */
public class WinnerEntity extends BaseEntity {
    @FieldName(fieldName = "nickname")
    private String nickname;
    @FieldName(fieldName = "headpic")
    private String headpic;
    /**
     * The amount stays a string as received; any sum or comparison must parse it first.
     */
    @FieldName(fieldName = "money")
    private String money;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
