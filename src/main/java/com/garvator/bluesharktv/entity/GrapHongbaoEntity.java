/*
 * Holds an int hongbao and a String uid, each tagged with a @FieldName key matching its name.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

public class GrapHongbaoEntity extends BaseEntity{
    /**
     * As a primitive int, an unset hongbao and a real 0 both read as 0.
     */
    @FieldName(fieldName = "hongbao")
    private int hongbao;
    @FieldName(fieldName = "uid")
    private String uid;
    public int getHongbao() {
        return hongbao;
    }

    public void setHongbao(int hongbao) {
        this.hongbao = hongbao;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
