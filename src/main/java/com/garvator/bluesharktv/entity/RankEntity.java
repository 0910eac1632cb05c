/*
 * Data holder for one contribution ranking row: nickname, number and head picture, all strings
 * mapped by FieldName to same-named keys.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One row of a live room's contribution ranking.
 */
public class RankEntity extends BaseEntity {
    @FieldName(fieldName = "nickname")
    private String nickname;
    /**
     * number is text, so compare it numerically only after parsing; as strings "10" sorts before
     * "9".
     */
    @FieldName(fieldName = "number")
    private String number;
    @FieldName(fieldName = "headPic")
    private String headPic;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
