/*
 * Wraps a single canCash string, tagged with @FieldName under the same name and exposed through a
 * getter and setter; it is null until set.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class WithdrawEntity extends BaseEntity{
    @FieldName(fieldName = "canCash")
    String canCash;

    public WithdrawEntity() {
    }

    public String getCanCash() {
        return canCash;
    }

    public void setCanCash(String canCash) {
        this.canCash = canCash;
    }
}
