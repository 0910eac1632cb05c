/*
 * Holds three int counts under the keys "sign", "daily" and "grow". Unlike the string-based
 * entities, each one reads 0 by Java default until it is set.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class ReceiveAwardEntity extends BaseEntity {
    @FieldName(fieldName = "sign")
    private int sign;

    @FieldName(fieldName = "daily")
    private int daily;

    @FieldName(fieldName = "grow")
    private int grow;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getDaily() {
        return daily;
    }

    public void setDaily(int daily) {
        this.daily = daily;
    }

    public int getGrow() {
        return grow;
    }

    public void setGrow(int grow) {
        this.grow = grow;
    }
}
