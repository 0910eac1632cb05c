/*
 * Describes one medal with a title, name, remark, two picture strings and a type. Each is mapped
 * by FieldName to a response key spelled the same as its field.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class MedalEntity extends BaseEntity{

    @FieldName(fieldName = "activityTitle")
    private String activityTitle;
    @FieldName(fieldName = "medalName")
    private String medalName;
    @FieldName(fieldName = "medalPic2")
    private String medalPic2;
    /**
     * medalType is the only int among the six fields; the other five are strings. If it was never
     * set, it reads as 0.
     */
    @FieldName(fieldName = "medalType")
    private int medalType;
    @FieldName(fieldName = "medalPic1")
    private String medalPic1;
    @FieldName(fieldName = "remark")
    private String remark;

    /**
     * The accessors only read and write their field. The medalPic1 pair comes first even though
     * medalPic1 is declared after medalType.
     */
    public String getMedalPic1() {
        return medalPic1;
    }

    public void setMedalPic1(String medalPic1) {
        this.medalPic1 = medalPic1;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getMedalPic2() {
        return medalPic2;
    }

    public void setMedalPic2(String medalPic2) {
        this.medalPic2 = medalPic2;
    }

    public int getMedalType() {
        return medalType;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }
}
