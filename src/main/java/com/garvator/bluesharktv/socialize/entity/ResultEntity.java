package com.garvator.bluesharktv.socialize.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * The user profile a social platform returns after sign-in, sent on to the app's login.
 */
public class ResultEntity extends BaseEntity {

    /** Open id of the account on the platform. */
    private String id;
    private String nickname;
    private String headpic;
    /** "1" female, "2" male. */
    private String sex;
    /** Platform of the sign-in: "2" Weibo, "4" QQ. */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
