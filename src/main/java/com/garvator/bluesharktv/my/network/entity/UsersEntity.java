/*
 * A plain holder for one user row in a relation or fan list: the id, nickname and head picture,
 * all kept as strings with a getter and setter each.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A followed user or a fan.
 */
public class UsersEntity extends BaseEntity {

    /** Numeric user id as a decimal string. */
    private String idInt;
    private String nickname;
    /**
     * Kept exactly as the reply gives it; nothing in this class checks or loads it.
     */
    private String headPic;

    public String getIdInt() {
        return idInt;
    }

    public void setIdInt(String idInt) {
        this.idInt = idInt;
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
}
