/*
 * Carries one dynamic posted by the current user. id, newsPic, date, time, note and isToday come
 * from @FieldName-tagged fields. noteBuidler and isReleasing have no tag and change only through
 * their setters. The id here is a String, not an int as in DynamicCommentEntity.
 */
package com.garvator.bluesharktv.social.entity;

import android.text.SpannableStringBuilder;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * 当前用户的动态数据
 */
public class MyDynamicEntity extends BaseEntity {

    public SpannableStringBuilder getNoteBuidler() {
        return noteBuidler;
    }

    public void setNoteBuidler(SpannableStringBuilder noteBuidler) {
        this.noteBuidler = noteBuidler;
    }

    private SpannableStringBuilder noteBuidler;

    /**
     * Kept as a String flag, not a boolean, and it reads "0" until it is set.
     */
    @FieldName(fieldName = "isToday")
    private String isToday = "0"; // 是否是今天的动态

    public String getIsToday() {
        return isToday;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    @FieldName(fieldName = "id")
    private String id;

    @FieldName(fieldName = "newsPic")
    private String newsPic;

    @FieldName(fieldName = "date")
    private String date;

    @FieldName(fieldName = "time")
    private String time;

    @FieldName(fieldName = "note")
    private String note;

    /**
     * Has no tag and starts false; setReleasing is the only way to change it, and isReleasing
     * reads it.
     */
    private boolean isReleasing = false;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public void setNewsPic(String newsPic) {
        this.newsPic = newsPic;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public boolean isReleasing() {
        return isReleasing;
    }

    /**
     * The setter is named setReleasing and the getter isReleasing, not setIsReleasing or
     * getIsReleasing.
     */
    public void setReleasing(boolean releasing) {
        isReleasing = releasing;
    }

}
