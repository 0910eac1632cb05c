package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * One award of a task: gift name and count; shortGiftId is "xm" (shrimp) or "lsb" (coins).
 */
public class LsAwardDetailEntity extends BaseEntity {
    @FieldName(fieldName = "name")
    private String name;
    @FieldName(fieldName = "num")
    private String num;
    @FieldName(fieldName = "shortGiftId")
    private String shortGiftId;
    /** Client side: list position of the task the award belongs to. */
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getShortGiftId() {
        return shortGiftId;
    }

    public void setShortGiftId(String shortGiftId) {
        this.shortGiftId = shortGiftId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
