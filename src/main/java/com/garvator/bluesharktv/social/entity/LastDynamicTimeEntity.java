/*
 * Holds one String under the key "lastestTime", spelled that way in the tag and the accessors; it
 * starts null and has no logic.
 */
package com.garvator.bluesharktv.social.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * 最新动态时间
 */
public class LastDynamicTimeEntity extends BaseEntity {

    @FieldName(fieldName = "lastestTime")
    private String lastestTime;

    public String getLastestTime() {
        return lastestTime;
    }

    public void setLastestTime(String lastestTime) {
        this.lastestTime = lastestTime;
    }
}
