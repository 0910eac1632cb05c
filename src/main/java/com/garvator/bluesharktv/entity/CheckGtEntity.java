/*
 * Holds one String value, needGeetest, tagged with a matching @FieldName key and exposed through a
 * plain getter and setter.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class CheckGtEntity extends BaseEntity {
    /**
     * Kept as text rather than a boolean, so callers compare strings, and it reads null if never
     * set.
     */
    @FieldName(fieldName =  "needGeetest")
    private String needGeetest;

    public String getNeedGeetest() {
        return needGeetest;
    }

    public void setNeedGeetest(String needGeetest) {
        this.needGeetest = needGeetest;
    }
}
