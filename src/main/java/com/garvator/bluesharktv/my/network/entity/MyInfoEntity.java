/*
 * Holds the editable profile as nine private string fields with plain getters and setters, plus
 * the public isUpdate flag, which screens set directly. Getters return the stored values
 * unchanged, null included.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply of /m/my/myInfo.html: the editable profile. Passed between the profile screens as the
 * Serializable extra "INFO_ENTITY".
 */
public class MyInfoEntity extends BaseEntity {

    /** Set when a field was edited and not yet saved; travels with the entity between screens. */
    public boolean isUpdate;
    private String headPic;
    private String username;
    private String nickname;
    /** "1" male, "2" female, "0" unknown. */
    private String sex;
    /**
     * Age is kept as text, so it must be parsed before any numeric use.
     */
    private String age;
    private String province;
    private String city;
    private String sign;
    private String mobile;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the raw code. A missing value comes back as null, not "0", so code that maps the
     * code to a label needs its own case for null.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
